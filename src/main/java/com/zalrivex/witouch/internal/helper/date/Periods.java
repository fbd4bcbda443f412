package com.zalrivex.witouch.internal.helper.date;

import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Period formats used for display.
 */
public final class Periods {

  /**
   * Hours and minutes of use, both always printed: 135 minutes as "2 h 15 min", none as "0 h 0 min".
   */
  public static final PeriodFormatter HOUR_MINUTES_USAGE_FORMATTER = new PeriodFormatterBuilder()
      .printZeroAlways()
      .appendHours()
      .appendSuffix(" h ")
      .appendMinutes()
      .appendSuffix(" min")
      .toFormatter();

  private Periods() {
  }
}
