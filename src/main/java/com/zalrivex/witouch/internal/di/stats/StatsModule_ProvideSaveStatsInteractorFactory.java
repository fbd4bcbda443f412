/*
 * Supplies the SaveStatsInteractor binding for the stats component. The get method takes a
 * SaveStatsInteractorImpl from the held provider and returns it through
 * StatsModule.provideSaveStatsInteractor. No instance is kept here, so a new implementation is
 * requested on every call unless the caller wraps this factory, as the component does with
 * DoubleCheck.
 */
package com.zalrivex.witouch.internal.di.stats;

import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsModule_ProvideSaveStatsInteractorFactory implements Factory<SaveStatsInteractor> {
  private final StatsModule module;

  private final Provider<SaveStatsInteractorImpl> interactorProvider;

  public StatsModule_ProvideSaveStatsInteractorFactory(StatsModule module,
      Provider<SaveStatsInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SaveStatsInteractor get() {
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSaveStatsInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveStatsInteractor> create(StatsModule module,
      Provider<SaveStatsInteractorImpl> interactorProvider) {
    return new StatsModule_ProvideSaveStatsInteractorFactory(module, interactorProvider);
  }
}
