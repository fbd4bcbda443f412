/*
 * Sets the presenter field of ContactUsActivity from the provider it was built with. injectMembers
 * rejects a null activity, while the static injectPresenter does the same write without that
 * check.
 */
package com.zalrivex.witouch.ui.information.contactus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsActivity_MembersInjector implements MembersInjector<ContactUsActivity> {
  private final Provider<ContactUsPresenter> presenterProvider;

  public ContactUsActivity_MembersInjector(Provider<ContactUsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactUsActivity> create(
      Provider<ContactUsPresenter> presenterProvider) {
    return new ContactUsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactUsActivity instance) {
    // Throws a NullPointerException with this message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again; with the component's caching provider this gives the
    // same presenter every time.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ContactUsActivity instance,
      Provider<ContactUsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
