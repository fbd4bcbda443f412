/*
 * Dagger factory that builds a GetDeltaStatsInteractorImpl on demand; the repository provider is
 * stored at construction and only queried inside get.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class GetDeltaStatsInteractorImpl_Factory implements Factory<GetDeltaStatsInteractorImpl> {
  private final Provider<DeltaStatsRepository> repositoryProvider;

  public GetDeltaStatsInteractorImpl_Factory(
      Provider<DeltaStatsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeltaStatsInteractorImpl get() {
    // Each call creates a new instance and asks the provider again, so no interactor is shared
    // between calls.
    return new GetDeltaStatsInteractorImpl(repositoryProvider.get());
  }

  public static Factory<GetDeltaStatsInteractorImpl> create(
      Provider<DeltaStatsRepository> repositoryProvider) {
    return new GetDeltaStatsInteractorImpl_Factory(repositoryProvider);
  }
}
