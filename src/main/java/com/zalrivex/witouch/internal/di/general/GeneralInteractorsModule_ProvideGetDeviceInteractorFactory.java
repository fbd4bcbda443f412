/*
 * Supplies the GetDeviceInteractor binding by asking its provider for a GetDeviceInteractorImpl,
 * passing it to the module's provideGetDeviceInteractor, and returning the result. This class
 * keeps no instance, so every get call repeats both steps.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.domain.interactor.GetDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeviceInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralInteractorsModule_ProvideGetDeviceInteractorFactory implements Factory<GetDeviceInteractor> {
  private final GeneralInteractorsModule module;

  /**
   * Yields the concrete implementation that the module turns into the GetDeviceInteractor
   * interface type.
   */
  private final Provider<GetDeviceInteractorImpl> interactorProvider;

  public GeneralInteractorsModule_ProvideGetDeviceInteractorFactory(GeneralInteractorsModule module,
      Provider<GetDeviceInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetDeviceInteractor get() {
    // If the module method returns null, this throws NullPointerException with the quoted message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideGetDeviceInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetDeviceInteractor> create(GeneralInteractorsModule module,
      Provider<GetDeviceInteractorImpl> interactorProvider) {
    return new GeneralInteractorsModule_ProvideGetDeviceInteractorFactory(module, interactorProvider);
  }
}
