/*
 * Supplies the GetUserStatsInteractor binding. The get method builds a GetUserStatsInteractorImpl
 * through the held provider, whose own inputs are the scoped get-stats and get-delta-stats
 * providers, and then returns it through StatsModule.provideGetUserStatsInteractor. This class
 * caches nothing; scoping is done by the component's DoubleCheck wrapper.
 */
package com.zalrivex.witouch.internal.di.stats;

import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsModule_ProvideGetUserStatsInteractorFactory implements Factory<GetUserStatsInteractor> {
  private final StatsModule module;

  private final Provider<GetUserStatsInteractorImpl> interactorProvider;

  public StatsModule_ProvideGetUserStatsInteractorFactory(StatsModule module,
      Provider<GetUserStatsInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetUserStatsInteractor get() {
    // A null from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetUserStatsInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetUserStatsInteractor> create(StatsModule module,
      Provider<GetUserStatsInteractorImpl> interactorProvider) {
    return new StatsModule_ProvideGetUserStatsInteractorFactory(module, interactorProvider);
  }
}
