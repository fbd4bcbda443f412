/*
 * Produces RemoveDeviceInteractor by taking a RemoveDeviceInteractorImpl from its provider and
 * handing it to provideRemoveDeviceInteractor on the module. The factory holds only the module and
 * the provider, and caches no interactor.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralInteractorsModule_ProvideRemoveDeviceInteractorFactory implements Factory<RemoveDeviceInteractor> {
  private final GeneralInteractorsModule module;

  /**
   * Supplies the implementation argument; the module maps it to the RemoveDeviceInteractor
   * interface.
   */
  private final Provider<RemoveDeviceInteractorImpl> interactorProvider;

  public GeneralInteractorsModule_ProvideRemoveDeviceInteractorFactory(GeneralInteractorsModule module,
      Provider<RemoveDeviceInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RemoveDeviceInteractor get() {
    // The provider is called first, then the module; a null result stops here with
    // NullPointerException carrying the quoted message.
    return Preconditions.checkNotNull(
        module.provideRemoveDeviceInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveDeviceInteractor> create(GeneralInteractorsModule module,
      Provider<RemoveDeviceInteractorImpl> interactorProvider) {
    return new GeneralInteractorsModule_ProvideRemoveDeviceInteractorFactory(module, interactorProvider);
  }
}
