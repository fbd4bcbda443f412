/*
 * Dagger factory that creates SaveStatsInteractorImpl instances, obtaining a StatsRepository from
 * the held provider each time get is called.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.StatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SaveStatsInteractorImpl_Factory
    implements Factory<SaveStatsInteractorImpl> {
  private final Provider<StatsRepository> repositoryProvider;

  public SaveStatsInteractorImpl_Factory(Provider<StatsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveStatsInteractorImpl get() {
    // Nothing is cached, so every call builds a distinct interactor.
    return new SaveStatsInteractorImpl(repositoryProvider.get());
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<SaveStatsInteractorImpl> create(
      Provider<StatsRepository> repositoryProvider) {
    return new SaveStatsInteractorImpl_Factory(repositoryProvider);
  }
}
