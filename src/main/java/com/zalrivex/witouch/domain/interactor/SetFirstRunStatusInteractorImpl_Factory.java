/*
 * Dagger factory that builds SetFirstRunStatusInteractorImpl instances, each given a
 * PreferencesRepository taken from the held provider when get runs.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SetFirstRunStatusInteractorImpl_Factory implements Factory<SetFirstRunStatusInteractorImpl> {
  private final Provider<PreferencesRepository> repositoryProvider;

  public SetFirstRunStatusInteractorImpl_Factory(
      Provider<PreferencesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetFirstRunStatusInteractorImpl get() {
    // A new interactor per call; the factory caches nothing.
    return new SetFirstRunStatusInteractorImpl(repositoryProvider.get());
  }

  /**
   * Static creator that wraps the provider in a new factory.
   */
  public static Factory<SetFirstRunStatusInteractorImpl> create(
      Provider<PreferencesRepository> repositoryProvider) {
    return new SetFirstRunStatusInteractorImpl_Factory(repositoryProvider);
  }
}
