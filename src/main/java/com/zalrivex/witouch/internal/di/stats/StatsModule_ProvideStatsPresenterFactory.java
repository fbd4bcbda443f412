/*
 * Supplies the StatsPresenter binding. The get method builds a StatsPresenterImpl through the held
 * provider and returns it via StatsModule.provideStatsPresenter. This class keeps nothing between
 * calls; the component's DoubleCheck wrapper is what makes the fragment receive one presenter per
 * component.
 */
package com.zalrivex.witouch.internal.di.stats;

import com.zalrivex.witouch.ui.stats.StatsPresenter;
import com.zalrivex.witouch.ui.stats.StatsPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsModule_ProvideStatsPresenterFactory implements Factory<StatsPresenter> {
  private final StatsModule module;

  private final Provider<StatsPresenterImpl> presenterProvider;

  public StatsModule_ProvideStatsPresenterFactory(StatsModule module,
      Provider<StatsPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StatsPresenter get() {
    // A null presenter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideStatsPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatsPresenter> create(StatsModule module,
      Provider<StatsPresenterImpl> presenterProvider) {
    return new StatsModule_ProvideStatsPresenterFactory(module, presenterProvider);
  }
}
