/*
 * Exposes ContactUsPresenterImpl as the ContactUsPresenter interface, returning the injected
 * implementation unchanged and marking it for per-activity caching.
 */
package com.zalrivex.witouch.internal.di.information.contactus;

import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.information.contactus.ContactUsPresenter;
import com.zalrivex.witouch.ui.information.contactus.ContactUsPresenterImpl;

import dagger.Provides;

@dagger.Module
public class ContactUsModule {

    @PerActivity
    @Provides
    ContactUsPresenter provideContactUsPresenter(ContactUsPresenterImpl contactUsPresenter) {
        return contactUsPresenter;
    }
}
