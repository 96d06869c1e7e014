/*
 * Converts minutes to milliseconds and formats a duration as minutes and seconds.
 */
package app.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

	public static long minutesToMillis(long minutesCount) {
		return minutesCount * 60L * 1000L;
	}

	public static String formatMinutesSeconds(long millis) {
		// Hours are dropped: 3,725,000 ms gives 62 minus 60 minutes and 3,725 minus 3,720 seconds,
		// so "02:05".
		return String.format(Locale.US, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
				TimeUnit.MILLISECONDS.toHours(millis)),
				TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
						TimeUnit.MILLISECONDS.toMinutes(millis)));
	}
}
