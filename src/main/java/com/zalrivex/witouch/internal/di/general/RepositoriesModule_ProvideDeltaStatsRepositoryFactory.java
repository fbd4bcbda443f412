/*
 * Supplies DeltaStatsRepository by taking a DeltaStatsDataSource from repositoryProvider and
 * passing it through provideDeltaStatsRepository, which returns that same datasource. The factory
 * caches nothing, so each get asks the provider again.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.DeltaStatsDataSource;
import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideDeltaStatsRepositoryFactory implements Factory<DeltaStatsRepository> {
  private final RepositoriesModule module;

  /**
   * Yields the datasource, not a repository; the module returns it as the repository type.
   */
  private final Provider<DeltaStatsDataSource> repositoryProvider;

  public RepositoriesModule_ProvideDeltaStatsRepositoryFactory(RepositoriesModule module,
      Provider<DeltaStatsDataSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeltaStatsRepository get() {
    // A null datasource comes back from the module unchanged and fails this check with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeltaStatsRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeltaStatsRepository> create(RepositoriesModule module,
      Provider<DeltaStatsDataSource> repositoryProvider) {
    return new RepositoriesModule_ProvideDeltaStatsRepositoryFactory(module, repositoryProvider);
  }
}
