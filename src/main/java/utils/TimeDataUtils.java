/*
 * Date helpers that use the device's default time zone and locale: today's midnight as epoch
 * milliseconds, and formatting of a millisecond value or of the current time with a
 * SimpleDateFormat pattern.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeDataUtils {

    /**
     * Milliseconds of today's 00:00:00.000 in the default time zone.
     */
    public static long getTodayTimeValue() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String long2Str(long millis, String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // callers or threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getNowTime(String pattern) {
        return long2Str(System.currentTimeMillis(), pattern);
    }
}
