/*
 * Dagger factory building IsFirstRunInteractorImpl on demand from a PreferencesRepository provider
 * that is read only inside get.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class IsFirstRunInteractorImpl_Factory
    implements Factory<IsFirstRunInteractorImpl> {
  private final Provider<PreferencesRepository> repositoryProvider;

  public IsFirstRunInteractorImpl_Factory(Provider<PreferencesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsFirstRunInteractorImpl get() {
    // No instance is kept, so each call returns a new interactor.
    return new IsFirstRunInteractorImpl(repositoryProvider.get());
  }

  /**
   * Static creator that wraps the given provider in a new factory.
   */
  public static Factory<IsFirstRunInteractorImpl> create(
      Provider<PreferencesRepository> repositoryProvider) {
    return new IsFirstRunInteractorImpl_Factory(repositoryProvider);
  }
}
