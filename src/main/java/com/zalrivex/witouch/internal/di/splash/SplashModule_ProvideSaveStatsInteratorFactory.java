/*
 * Supplies a SaveStatsInteractor on demand by taking a SaveStatsInteractorImpl from the held
 * provider and passing it through the splash module's provideSaveStatsInterator method. The
 * constructor and the static create method build the same object. Nothing is cached here, so each
 * get call asks the inner provider again.
 */
package com.zalrivex.witouch.internal.di.splash;

import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSaveStatsInteratorFactory implements Factory<SaveStatsInteractor> {
  private final SplashModule module;

  private final Provider<SaveStatsInteractorImpl> interactorProvider;

  public SplashModule_ProvideSaveStatsInteratorFactory(SplashModule module,
      Provider<SaveStatsInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SaveStatsInteractor get() {
    // A null from the module method throws a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(module.provideSaveStatsInterator(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveStatsInteractor> create(SplashModule module,
      Provider<SaveStatsInteractorImpl> interactorProvider) {
    return new SplashModule_ProvideSaveStatsInteratorFactory(module, interactorProvider);
  }
}
