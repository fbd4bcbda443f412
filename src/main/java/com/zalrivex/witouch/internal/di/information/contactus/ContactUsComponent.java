/*
 * Declares the per-activity injector for the contact-us screen, combining ApplicationComponent
 * bindings with ContactUsModule; its one method fills a ContactUsActivity's injected members.
 */
package com.zalrivex.witouch.internal.di.information.contactus;

import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.information.contactus.ContactUsActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ContactUsModule.class)
public interface ContactUsComponent {
    void inject(ContactUsActivity activity);
}
