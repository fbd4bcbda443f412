/*
 * Supplies the GetStatsInteractor binding. The get method takes a GetStatsInteractorImpl from the
 * held provider and passes it through StatsModule.provideGetStatsInteractor. Each call asks the
 * inner provider again, so any single-instance behaviour comes from the DoubleCheck wrapper the
 * component adds.
 */
package com.zalrivex.witouch.internal.di.stats;

import com.zalrivex.witouch.domain.interactor.GetStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetStatsInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsModule_ProvideGetStatsInteractorFactory implements Factory<GetStatsInteractor> {
  private final StatsModule module;

  private final Provider<GetStatsInteractorImpl> interactorProvider;

  public StatsModule_ProvideGetStatsInteractorFactory(StatsModule module,
      Provider<GetStatsInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetStatsInteractor get() {
    // A null result fails fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideGetStatsInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetStatsInteractor> create(StatsModule module,
      Provider<GetStatsInteractorImpl> interactorProvider) {
    return new StatsModule_ProvideGetStatsInteractorFactory(module, interactorProvider);
  }
}
