/*
 * Declares conversions from a whole count of seconds or of minutes into display text.
 */
package com.zalrivex.witouch.internal.helper.date;

public interface DateUtils {

  String toCountdownTimerString(int totalSeconds);

  String toHoursMinutesUsageString(int totalMinutes);

}
