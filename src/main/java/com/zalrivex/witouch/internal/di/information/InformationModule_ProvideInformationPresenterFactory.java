/*
 * Produces an InformationPresenter by taking an InformationPresenterImpl from its provider and
 * passing it through InformationModule.provideInformationPresenter, with a null result rejected.
 */
package com.zalrivex.witouch.internal.di.information;

import com.zalrivex.witouch.ui.information.InformationPresenter;
import com.zalrivex.witouch.ui.information.InformationPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class InformationModule_ProvideInformationPresenterFactory
    implements Factory<InformationPresenter> {
  private final InformationModule module;

  /**
   * DaggerInformationComponent passes InformationPresenterImpl_Factory here, and it is consulted
   * on every get().
   */
  private final Provider<InformationPresenterImpl> presenterProvider;

  public InformationModule_ProvideInformationPresenterFactory(
      InformationModule module, Provider<InformationPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InformationPresenter get() {
    // No instance is kept between calls. DaggerInformationComponent wraps this factory in
    // DoubleCheck to get one presenter per component. A null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideInformationPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and provider; neither is called until get().
   */
  public static Factory<InformationPresenter> create(
      InformationModule module, Provider<InformationPresenterImpl> presenterProvider) {
    return new InformationModule_ProvideInformationPresenterFactory(module, presenterProvider);
  }
}
