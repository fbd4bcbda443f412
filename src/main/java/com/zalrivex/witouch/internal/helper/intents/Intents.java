/*
 * Wraps a single Intent: each setter changes it and returns this same builder for chaining, and
 * build hands back the wrapped Intent itself.
 */
package com.zalrivex.witouch.internal.helper.intents;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Fluent builder of Intents: with() targets an activity class, create() starts an empty Intent.
 */
public final class Intents {

  private final Intent intent;

  private Intents(Intent intent) {
    this.intent = intent;
  }

  public static Intents with(Context context, Class<?> activity) {
    return new Intents(new Intent(context, activity));
  }

  public static Intents create() {
    return new Intents(new Intent());
  }

  public Intents setAction(String action) {
    intent.setAction(action);
    return this;
  }

  /**
   * A String value picks the String overload below, since it is more specific than Serializable;
   * an int literal such as 5 picks the int overload.
   */
  public Intents putExtra(String key, Serializable value) {
    intent.putExtra(key, value);
    return this;
  }

  public Intents putExtra(String key, String value) {
    intent.putExtra(key, value);
    return this;
  }

  public Intents putExtra(String key, int value) {
    intent.putExtra(key, value);
    return this;
  }

  /**
   * Returns the wrapped Intent, not a copy, so setter calls made after build still change it.
   */
  public Intent build() {
    return intent;
  }
}
