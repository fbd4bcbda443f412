/*
 * Turns seconds into a zero-padded minutes:seconds countdown, and turns minutes into an
 * hours-and-minutes Period printed by a shared formatter.
 */
package com.zalrivex.witouch.internal.helper.date;

import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.Period;

public class JodaDateUtils implements DateUtils {

  private static final String TWO_DIGITS = "%02d";

  @Inject
  public JodaDateUtils() {
  }

  @Override
  public String toCountdownTimerString(int totalSeconds) {
    // The hours are dropped by the modulo, so 3725 seconds gives 62 % 60 = 2 minutes and 5
    // seconds, which prints as 02:05.
    long min = (totalSeconds / 60) % 60;
    long sec = totalSeconds % 60;
    // Locale.ENGLISH keeps the padded digits ASCII whatever the device locale is.
    String minS = String.format(Locale.ENGLISH, TWO_DIGITS, min);
    String secS = String.format(Locale.ENGLISH, TWO_DIGITS, sec);
    return minS + ":" + secS;
  }

  @Override
  public String toHoursMinutesUsageString(int totalMinutes) {
    // For example, 90 minutes splits into 1 hour and 30 minutes.
    int hours = totalMinutes / 60;
    int minutes = totalMinutes % 60;
    Period period = new Period(hours, minutes, 0, 0);
    return Periods.HOUR_MINUTES_USAGE_FORMATTER.print(period);
  }

}
