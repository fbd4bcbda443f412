/*
 * Assigns AboutActivity's presenter and navigator from their Providers. injectMembers sets both,
 * presenter first, taking a value from each get() at call time. It throws NullPointerException for
 * a null activity before either provider is touched.
 */
package com.zalrivex.witouch.ui.information.about;

import com.zalrivex.witouch.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public AboutActivity_MembersInjector(Provider<AboutPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<AboutPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new AboutActivity_MembersInjector(presenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Each static helper sets one field from its provider, so single fields can be injected without
   * an injector instance.
   */
  public static void injectPresenter(AboutActivity instance,
      Provider<AboutPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectNavigator(AboutActivity instance,
      Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
