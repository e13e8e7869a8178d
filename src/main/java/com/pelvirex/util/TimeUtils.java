/*
 * Turns an epoch timestamp, given in seconds or milliseconds, into a rough English "time ago"
 * phrase or a whole count of elapsed days, measured against the device clock.
 */
package com.pelvirex.util;

import android.content.Context;

public final class TimeUtils {
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = SECOND_MILLIS * 60;
    private static final int HOUR_MILLIS = MINUTE_MILLIS * 60;
    private static final int DAY_MILLIS = HOUR_MILLIS * 24;

    public static String getTimeAgo(long timeStamp, Context context) {
        // Values below 10^12 are taken as seconds and scaled to milliseconds; for example
        // 1,500,000,000 becomes 1,500,000,000,000.
        if (timeStamp < 1000000000000L) {
            timeStamp *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // Future times and non-positive stamps, including 0, give null, so callers must handle a
        // missing label.
        if (timeStamp > now || timeStamp <= 0) {
            return null;
        }

        final long diff = now - timeStamp;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Integer division truncates, so 49 minutes 59 seconds reads "49 minutes ago", while
            // anything from 50 to 89 minutes reads "an hour ago".
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }

    public static long getDayAgo(long timeStamp, Context context) {
        if (timeStamp < 1000000000000L) {
            timeStamp *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        if (timeStamp > now || timeStamp <= 0) {
            return 0;
        }

        final long diff = now - timeStamp;
        if (diff < MINUTE_MILLIS) {
            return 0;
        } else {
            // Truncates to whole days, so 47 hours returns 1; future or non-positive stamps return
            // 0, the same as a very recent one.
            return diff / DAY_MILLIS;
        }
    }

}
