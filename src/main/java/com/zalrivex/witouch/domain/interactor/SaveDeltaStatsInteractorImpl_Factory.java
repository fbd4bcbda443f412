/*
 * Dagger factory that creates SaveDeltaStatsInteractorImpl instances, each built with a
 * DeltaStatsRepository taken from the held provider when get runs.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SaveDeltaStatsInteractorImpl_Factory
    implements Factory<SaveDeltaStatsInteractorImpl> {
  private final Provider<DeltaStatsRepository> repositoryProvider;

  public SaveDeltaStatsInteractorImpl_Factory(
      Provider<DeltaStatsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveDeltaStatsInteractorImpl get() {
    // Nothing is cached here, so every call yields a distinct interactor.
    return new SaveDeltaStatsInteractorImpl(repositoryProvider.get());
  }

  /**
   * Static creator equivalent to the public constructor.
   */
  public static Factory<SaveDeltaStatsInteractorImpl> create(
      Provider<DeltaStatsRepository> repositoryProvider) {
    return new SaveDeltaStatsInteractorImpl_Factory(repositoryProvider);
  }
}
