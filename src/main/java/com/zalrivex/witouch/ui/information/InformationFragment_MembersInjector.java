/*
 * Fills InformationFragment's injected fields from three Providers. injectMembers sets navigator,
 * presenter and logger in that order, taking a value from each provider's get() at the moment of
 * the call. The static inject helpers each set one field.
 */
package com.zalrivex.witouch.ui.information;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<InformationPresenter> presenterProvider;

  private final Provider<Logger> loggerProvider;

  public InformationFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<InformationPresenter> presenterProvider, Provider<Logger> loggerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<InformationFragment> create(Provider<Navigator> navigatorProvider,
      Provider<InformationPresenter> presenterProvider, Provider<Logger> loggerProvider) {
    return new InformationFragment_MembersInjector(navigatorProvider, presenterProvider, loggerProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    // A null target is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Each static helper assigns one field from its provider, so a caller can inject single fields
   * without an instance of this injector.
   */
  public static void injectNavigator(InformationFragment instance,
      Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectPresenter(InformationFragment instance,
      Provider<InformationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectLogger(InformationFragment instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }
}
