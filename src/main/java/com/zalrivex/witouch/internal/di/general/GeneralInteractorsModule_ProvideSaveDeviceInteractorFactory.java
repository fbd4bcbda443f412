/*
 * Supplies SaveDeviceInteractor by pulling a SaveDeviceInteractorImpl from its provider and
 * passing it to the module's provideSaveDeviceInteractor. Each get call runs both steps again,
 * since this class keeps no result of its own.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralInteractorsModule_ProvideSaveDeviceInteractorFactory implements Factory<SaveDeviceInteractor> {
  private final GeneralInteractorsModule module;

  /**
   * Provides the implementation instance that becomes the SaveDeviceInteractor returned by get.
   */
  private final Provider<SaveDeviceInteractorImpl> interactorProvider;

  public GeneralInteractorsModule_ProvideSaveDeviceInteractorFactory(GeneralInteractorsModule module,
      Provider<SaveDeviceInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SaveDeviceInteractor get() {
    // A null from provideSaveDeviceInteractor throws NullPointerException with the quoted message
    // rather than being returned.
    return Preconditions.checkNotNull(
        module.provideSaveDeviceInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveDeviceInteractor> create(GeneralInteractorsModule module,
      Provider<SaveDeviceInteractorImpl> interactorProvider) {
    return new GeneralInteractorsModule_ProvideSaveDeviceInteractorFactory(module, interactorProvider);
  }
}
