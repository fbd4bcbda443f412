/*
 * Turns SplashModule.provideSaveDeviceInformationInteractor into a Factory. get() draws a
 * SaveDeviceInformationInteractorImpl from interactorProvider, passes it through the module, and
 * fails with the message below if the result is null. DaggerSplashComponent wraps this factory in
 * DoubleCheck, so within one component it runs at most once.
 */
package com.zalrivex.witouch.internal.di.splash;

import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSaveDeviceInformationInteractorFactory
    implements Factory<SaveDeviceInformationInteractor> {
  private final SplashModule module;

  private final Provider<SaveDeviceInformationInteractorImpl> interactorProvider;

  /**
   * Both arguments are stored as given without checks, so a null module or provider only surfaces
   * when get() runs.
   */
  public SplashModule_ProvideSaveDeviceInformationInteractorFactory(
      SplashModule module, Provider<SaveDeviceInformationInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SaveDeviceInformationInteractor get() {
    return Preconditions.checkNotNull(
        module.provideSaveDeviceInformationInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveDeviceInformationInteractor> create(
      SplashModule module, Provider<SaveDeviceInformationInteractorImpl> interactorProvider) {
    return new SplashModule_ProvideSaveDeviceInformationInteractorFactory(module, interactorProvider);
  }
}
