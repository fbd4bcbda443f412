/*
 * Supplies the GetDeltaStatsInteractor binding. The get method asks the held provider for a
 * GetDeltaStatsInteractorImpl and passes it through StatsModule.provideGetDeltaStatsInteractor,
 * which returns it unchanged. Nothing is cached here; the stats component wraps this factory in
 * DoubleCheck to keep one instance.
 */
package com.zalrivex.witouch.internal.di.stats;

import com.zalrivex.witouch.domain.interactor.GetDeltaStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeltaStatsInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsModule_ProvideGetDeltaStatsInteractorFactory implements Factory<GetDeltaStatsInteractor> {
  private final StatsModule module;

  private final Provider<GetDeltaStatsInteractorImpl> interactorProvider;

  public StatsModule_ProvideGetDeltaStatsInteractorFactory(StatsModule module,
      Provider<GetDeltaStatsInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetDeltaStatsInteractor get() {
    // A null from the provide method throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideGetDeltaStatsInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetDeltaStatsInteractor> create(StatsModule module,
      Provider<GetDeltaStatsInteractorImpl> interactorProvider) {
    return new StatsModule_ProvideGetDeltaStatsInteractorFactory(module, interactorProvider);
  }
}
