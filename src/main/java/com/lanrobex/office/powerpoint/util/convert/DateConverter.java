/*
 * Turns a day serial into milliseconds or a Date. Mode 0 subtracts 25569 days and any other mode
 * subtracts 24107, so 25569 in mode 0 gives 0, and results are rounded to whole seconds.
 */
package com.lanrobex.office.powerpoint.util.convert;

import java.util.Date;

public class DateConverter {
    private static final int LEAP_BUG_DAY = 61;
    private static final int EPOCH_1900_DAY = 25569;
    private static final int EPOCH_1904_DAY = 24107;
    private static final long SECONDS_PER_DAY = 86400L;
    private static final long MILLIS_PER_SECOND = 1000L;

    public static Date toDate(double ss, int mode) {
        return new Date(DateConverter.toMillis(ss, mode));
    }

    public static long toMillis(double ss, int mode) {
        boolean is1900 = mode == 0;
        boolean isTimeOnly = Math.abs(ss) < 1.0;
        // Mode 0 serials below 61 whose magnitude is at least 1 get one extra day.
        if (!isTimeOnly && is1900 && ss < 61.0) {
            ++ss;
        }
        return Math.round((ss - (double)(is1900 ? 25569 : 24107)) * 86400.0) * 1000L;
    }
}
