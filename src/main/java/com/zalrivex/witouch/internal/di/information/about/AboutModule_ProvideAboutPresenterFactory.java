/*
 * Adapts AboutModule.provideAboutPresenter into a Factory. Each get() pulls an AboutPresenterImpl
 * from the supplied provider, passes it through the module method and rejects a null result.
 */
package com.zalrivex.witouch.internal.di.information.about;

import com.zalrivex.witouch.ui.information.about.AboutPresenter;
import com.zalrivex.witouch.ui.information.about.AboutPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutModule_ProvideAboutPresenterFactory
        implements Factory<AboutPresenter> {
    private final AboutModule module;

    private final Provider<AboutPresenterImpl> presenterProvider;

    public AboutModule_ProvideAboutPresenterFactory(
            AboutModule module, Provider<AboutPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Builds a new presenter on every call; reuse across calls comes only from the DoubleCheck
     * wrapper the component puts around this factory. A null from the module method throws
     * NullPointerException with the message shown.
     */
    @Override
    public AboutPresenter get() {
        return Preconditions.checkNotNull(
                module.provideAboutPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AboutPresenter> create(
            AboutModule module, Provider<AboutPresenterImpl> presenterProvider) {
        return new AboutModule_ProvideAboutPresenterFactory(module, presenterProvider);
    }
}
