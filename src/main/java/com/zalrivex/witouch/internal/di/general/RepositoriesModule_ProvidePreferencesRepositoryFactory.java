/*
 * Builds a PreferencesRepository on each request by taking a PreferencesDataSource from its
 * provider and passing it to the module's providePreferencesRepository method, failing at once if
 * the module returns null.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.PreferencesDataSource;
import com.zalrivex.witouch.domain.repository.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RepositoriesModule_ProvidePreferencesRepositoryFactory
    implements Factory<PreferencesRepository> {
  private final RepositoriesModule module;

  /**
   * Called once per get(). Whether the data source is shared between repositories depends on how
   * this provider was built.
   */
  private final Provider<PreferencesDataSource> repositoryProvider;

  public RepositoriesModule_ProvidePreferencesRepositoryFactory(
      RepositoriesModule module, Provider<PreferencesDataSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PreferencesRepository get() {
    // Nothing is cached here, so each call asks the module again. Preconditions.checkNotNull
    // throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.providePreferencesRepository(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; no dependency is touched until get() runs.
   */
  public static Factory<PreferencesRepository> create(
      RepositoriesModule module, Provider<PreferencesDataSource> repositoryProvider) {
    return new RepositoriesModule_ProvidePreferencesRepositoryFactory(module, repositoryProvider);
  }
}
