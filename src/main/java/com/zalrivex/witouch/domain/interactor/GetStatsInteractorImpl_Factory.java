/*
 * Dagger factory that builds GetStatsInteractorImpl instances, drawing a StatsRepository from the
 * held provider at each get call.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.StatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class GetStatsInteractorImpl_Factory implements Factory<GetStatsInteractorImpl> {
  private final Provider<StatsRepository> repositoryProvider;

  public GetStatsInteractorImpl_Factory(Provider<StatsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStatsInteractorImpl get() {
    // Creates a fresh interactor per call rather than reusing one.
    return new GetStatsInteractorImpl(repositoryProvider.get());
  }

  /**
   * Static creator that only wraps the provider in a new factory.
   */
  public static Factory<GetStatsInteractorImpl> create(
      Provider<StatsRepository> repositoryProvider) {
    return new GetStatsInteractorImpl_Factory(repositoryProvider);
  }
}
