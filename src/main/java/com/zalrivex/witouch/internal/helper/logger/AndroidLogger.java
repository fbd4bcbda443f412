/*
 * Implements the logger interface by passing each level to the matching android.util.Log method,
 * but only when the debug flag given at construction is true. The message is written exactly as
 * given; the varargs are not passed on to Log, so the text must already be formatted.
 */
package com.zalrivex.witouch.internal.helper.logger;

import android.util.Log;

import com.zalrivex.logger.library.Logger;

public class AndroidLogger implements Logger {

  /**
   * Fixed at construction. When it is false, every method returns without writing anything.
   */
  private final boolean isDebug;

  public AndroidLogger(boolean isDebug) {
    this.isDebug = isDebug;
  }

  @Override
  public void v(String tag, String message, Object... args) {
    if (isDebug) {
      Log.v(tag, message);
    }
  }

  @Override
  public void v(String tag, Throwable t, String message, Object... args) {
    if (isDebug) {
      Log.v(tag, message, t);
    }
  }

  @Override
  public void d(String tag, String message, Object... args) {
    if (isDebug) {
      Log.d(tag, message);
    }
  }

  @Override
  public void d(String tag, Throwable t, String message, Object... args) {
    if (isDebug) {
      Log.d(tag, message, t);
    }
  }

  @Override
  public void i(String tag, String message, Object... args) {
    if (isDebug) {
      Log.i(tag, message);
    }
  }

  @Override
  public void i(String tag, Throwable t, String message, Object... args) {
    if (isDebug) {
      Log.i(tag, message, t);
    }
  }

  @Override
  public void w(String tag, String message, Object... args) {
    if (isDebug) {
      Log.w(tag, message);
    }
  }

  @Override
  public void w(String tag, Throwable t, String message, Object... args) {
    if (isDebug) {
      Log.w(tag, message, t);
    }
  }

  @Override
  public void e(String tag, String message, Object... args) {
    if (isDebug) {
      Log.e(tag, message);
    }
  }

  @Override
  public void e(String tag, Throwable t, String message, Object... args) {
    if (isDebug) {
      Log.e(tag, message, t);
    }
  }

}
