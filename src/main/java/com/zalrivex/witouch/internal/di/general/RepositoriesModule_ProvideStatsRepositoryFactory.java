/*
 * Builds a StatsRepository on each request by taking a StatsDataSource from its provider and
 * handing it to the module's provideStatsRepository method, rejecting a null result.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.StatsDataSource;
import com.zalrivex.witouch.domain.repository.StatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RepositoriesModule_ProvideStatsRepositoryFactory
    implements Factory<StatsRepository> {
  private final RepositoriesModule module;

  /**
   * Queried once per get(), and the data source it returns is what the module turns into the
   * repository.
   */
  private final Provider<StatsDataSource> repositoryProvider;

  public RepositoriesModule_ProvideStatsRepositoryFactory(
      RepositoriesModule module, Provider<StatsDataSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StatsRepository get() {
    // There is no caching, so every call produces whatever the module returns for a fresh lookup.
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideStatsRepository(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatsRepository> create(
      RepositoriesModule module, Provider<StatsDataSource> repositoryProvider) {
    return new RepositoriesModule_ProvideStatsRepositoryFactory(module, repositoryProvider);
  }
}
