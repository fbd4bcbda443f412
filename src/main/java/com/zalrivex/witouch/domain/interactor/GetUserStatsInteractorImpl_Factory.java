/*
 * Dagger factory for GetUserStatsInteractorImpl that holds one provider per dependency, the stats
 * interactor and the delta stats interactor, and resolves both only when get runs.
 */
package com.zalrivex.witouch.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class GetUserStatsInteractorImpl_Factory
    implements Factory<GetUserStatsInteractorImpl> {
  private final Provider<GetStatsInteractor> getStatsInteractorProvider;
  private final Provider<GetDeltaStatsInteractor> getDeltaStatsInteractorProvider;

  public GetUserStatsInteractorImpl_Factory(Provider<GetStatsInteractor> getStatsInteractorProvider,
      Provider<GetDeltaStatsInteractor> getDeltaStatsInteractorProvider) {
    this.getStatsInteractorProvider = getStatsInteractorProvider;
    this.getDeltaStatsInteractorProvider = getDeltaStatsInteractorProvider;
  }

  @Override
  public GetUserStatsInteractorImpl get() {
    // Each get builds a new interactor, asking both providers again, and passes them in
    // constructor order: stats first, then delta stats.
    return new GetUserStatsInteractorImpl(getStatsInteractorProvider.get(),
        getDeltaStatsInteractorProvider.get());
  }

  /**
   * Static creator; its argument order must match the constructor's.
   */
  public static Factory<GetUserStatsInteractorImpl> create(
      Provider<GetStatsInteractor> getStatsInteractorProvider,
      Provider<GetDeltaStatsInteractor> getDeltaStatsInteractorProvider) {
    return new GetUserStatsInteractorImpl_Factory(getStatsInteractorProvider,
        getDeltaStatsInteractorProvider);
  }
}
