// Stand-in for the maker's logger library (com.zalrivex.logger.library, not served by any registry):
// builds the app's Logger from the one concrete logger the app gives it.
package com.zalrivex.logger.library;

public final class LoggerBuilder {

  private LoggerBuilder() {
  }

  public static Logger createLogger(Logger logger) {
    return logger;
  }
}
