/*
 * Produces a HomePresenter by taking a HomePresenterImpl from its provider and passing it through
 * HomeModule.provideHomePresenter, throwing if the result is null.
 */
package com.zalrivex.witouch.internal.di.home;

import com.zalrivex.witouch.ui.home.HomePresenter;
import com.zalrivex.witouch.ui.home.HomePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class HomeModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  /**
   * DaggerHomeComponent supplies HomePresenterImpl_Factory here, and this provider is asked again
   * on every get().
   */
  private final Provider<HomePresenterImpl> presenterProvider;

  public HomeModule_ProvideHomePresenterFactory(
      HomeModule module, Provider<HomePresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomePresenter get() {
    // This factory holds no cache. DaggerHomeComponent wraps it in DoubleCheck so each component
    // ends up with a single presenter. A null from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter> create(
      HomeModule module, Provider<HomePresenterImpl> presenterProvider) {
    return new HomeModule_ProvideHomePresenterFactory(module, presenterProvider);
  }
}
