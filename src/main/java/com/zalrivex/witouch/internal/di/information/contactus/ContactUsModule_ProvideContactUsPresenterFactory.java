/*
 * Adapts ContactUsModule.provideContactUsPresenter into a Factory. Each get() takes a
 * ContactUsPresenterImpl from the stored provider, returns it through the module method as the
 * interface, and rejects null.
 */
package com.zalrivex.witouch.internal.di.information.contactus;

import com.zalrivex.witouch.ui.information.contactus.ContactUsPresenter;
import com.zalrivex.witouch.ui.information.contactus.ContactUsPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactUsModule_ProvideContactUsPresenterFactory
        implements Factory<ContactUsPresenter> {
    private final ContactUsModule module;

    /**
     * Source of the concrete presenter handed to the module method on every get().
     */
    private final Provider<ContactUsPresenterImpl> presenterProvider;

    public ContactUsModule_ProvideContactUsPresenterFactory(
            ContactUsModule module, Provider<ContactUsPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Produces a presenter per call unless the caller wraps this factory in DoubleCheck for
     * scoping. A null from the module method throws NullPointerException carrying the message
     * shown.
     */
    @Override
    public ContactUsPresenter get() {
        return Preconditions.checkNotNull(
                module.provideContactUsPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContactUsPresenter> create(
            ContactUsModule module, Provider<ContactUsPresenterImpl> presenterProvider) {
        return new ContactUsModule_ProvideContactUsPresenterFactory(module, presenterProvider);
    }
}
