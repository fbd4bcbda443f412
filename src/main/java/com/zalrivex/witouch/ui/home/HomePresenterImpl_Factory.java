/*
 * Stateless singleton factory that returns a new HomePresenterImpl on every get().
 */
package com.zalrivex.witouch.ui.home;

import dagger.internal.Factory;

public enum HomePresenterImpl_Factory implements Factory<HomePresenterImpl> {
  INSTANCE;

  @Override
  public HomePresenterImpl get() {
    return new HomePresenterImpl();
  }

  public static Factory<HomePresenterImpl> create() {
    return INSTANCE;
  }
}
