/*
 * A Dagger factory whose single enum instance builds a new JodaDateUtils on each get call.
 */
package com.zalrivex.witouch.internal.helper.date;

import dagger.internal.Factory;

public enum JodaDateUtils_Factory implements Factory<JodaDateUtils> {
  INSTANCE;

  @Override public JodaDateUtils get() {
    return new JodaDateUtils();
  }

  public static Factory<JodaDateUtils> create() {
    return INSTANCE;
  }
}
