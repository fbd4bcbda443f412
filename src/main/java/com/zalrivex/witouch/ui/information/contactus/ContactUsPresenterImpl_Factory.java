/*
 * Single enum instance that makes a new ContactUsPresenterImpl on every get; create always returns
 * that one instance.
 */
package com.zalrivex.witouch.ui.information.contactus;

import dagger.internal.Factory;

public enum ContactUsPresenterImpl_Factory implements Factory<ContactUsPresenterImpl> {
  INSTANCE;

  @Override
  public ContactUsPresenterImpl get() {
    return new ContactUsPresenterImpl();
  }

  public static Factory<ContactUsPresenterImpl> create() {
    return INSTANCE;
  }
}
