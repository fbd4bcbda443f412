/*
 * A single enum instance serves as the factory, and each get() returns a new
 * InformationPresenterImpl.
 */
package com.zalrivex.witouch.ui.information;

import dagger.internal.Factory;

public enum InformationPresenterImpl_Factory implements Factory<InformationPresenterImpl> {
  INSTANCE;

  @Override
  public InformationPresenterImpl get() {
    return new InformationPresenterImpl();
  }

  public static Factory<InformationPresenterImpl> create() {
    return INSTANCE;
  }
}
