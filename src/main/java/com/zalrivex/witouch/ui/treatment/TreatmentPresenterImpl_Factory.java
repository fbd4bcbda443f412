/*
 * Supplies TreatmentPresenterImpl through one enum instance, but each get() call builds a new
 * presenter.
 */
package com.zalrivex.witouch.ui.treatment;

import dagger.internal.Factory;

public enum TreatmentPresenterImpl_Factory implements Factory<TreatmentPresenterImpl> {
  INSTANCE;

  @Override
  public TreatmentPresenterImpl get() {
    return new TreatmentPresenterImpl();
  }

  public static Factory<TreatmentPresenterImpl> create() {
    return INSTANCE;
  }
}
