// Stand-in for the maker's logger library (com.zalrivex.logger.library, not served by any registry):
// the Logger interface with the methods the app's AndroidLogger implements.
package com.zalrivex.logger.library;

public interface Logger {

  void v(String tag, String message, Object... args);

  void v(String tag, Throwable t, String message, Object... args);

  void d(String tag, String message, Object... args);

  void d(String tag, Throwable t, String message, Object... args);

  void i(String tag, String message, Object... args);

  void i(String tag, Throwable t, String message, Object... args);

  void w(String tag, String message, Object... args);

  void w(String tag, Throwable t, String message, Object... args);

  void e(String tag, String message, Object... args);

  void e(String tag, Throwable t, String message, Object... args);
}
