// Stand-in for the maker's logger library (com.zalrivex.logger.library, not served by any registry):
// builds one Logger that hands every call to each of the given loggers.
package com.zalrivex.logger.library;

public final class LoggerBuilder {

  private LoggerBuilder() {
  }

  public static Logger createLogger(final Logger... loggers) {
    return new Logger() {
      @Override public void v(String tag, String message, Object... args) {
        for (Logger l : loggers) l.v(tag, message, args);
      }

      @Override public void v(String tag, Throwable t, String message, Object... args) {
        for (Logger l : loggers) l.v(tag, t, message, args);
      }

      @Override public void d(String tag, String message, Object... args) {
        for (Logger l : loggers) l.d(tag, message, args);
      }

      @Override public void d(String tag, Throwable t, String message, Object... args) {
        for (Logger l : loggers) l.d(tag, t, message, args);
      }

      @Override public void i(String tag, String message, Object... args) {
        for (Logger l : loggers) l.i(tag, message, args);
      }

      @Override public void i(String tag, Throwable t, String message, Object... args) {
        for (Logger l : loggers) l.i(tag, t, message, args);
      }

      @Override public void w(String tag, String message, Object... args) {
        for (Logger l : loggers) l.w(tag, message, args);
      }

      @Override public void w(String tag, Throwable t, String message, Object... args) {
        for (Logger l : loggers) l.w(tag, t, message, args);
      }

      @Override public void e(String tag, String message, Object... args) {
        for (Logger l : loggers) l.e(tag, message, args);
      }

      @Override public void e(String tag, Throwable t, String message, Object... args) {
        for (Logger l : loggers) l.e(tag, t, message, args);
      }
    };
  }
}
