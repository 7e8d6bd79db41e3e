/*
 * Date formatting helpers and millisecond constants. formatDuration renders a duration as two
 * zero-padded fields: hours and minutes at one hour or more, otherwise minutes and seconds.
 */
package com.melsanor.bit16.freecourse.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public @SuppressWarnings("WeakerAccess") static String[] WEEK_NAMES = new String[]{
            "\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d"
    };

    public static String formatDate(Date date, String fmt) {
        return new SimpleDateFormat(fmt, Locale.getDefault()).format(date);
    }

    public static String formatDuration(Long duration) {
        // A null duration throws here on unboxing. For 3,725,000 ms, hours is 1 and minutes is
        // 3,725,000 / 60,000 % 60 = 2, giving 01 and 02 with the seconds dropped. For 125,000 ms
        // the result is 02 and 05.
        long hours = duration / DateUtils.HOUR;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d\u65f6%02d\u5206", hours,
                    duration / DateUtils.MS_PER_MINUTE % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d\u5206%02d\u79d2",
                    duration / DateUtils.MS_PER_MINUTE, duration / DateUtils.MS_PER_SECOND % 60);
        }
    }

    public static final long MS_PER_SECOND = 1000;
    public static final long MS_PER_MINUTE = 60 * MS_PER_SECOND;

    public static final long HOUR = 60 * MS_PER_MINUTE;

}
