/*
 * Static helpers that parse timestamp strings into Dates, get the current time truncated to whole
 * seconds, format Dates, and count elapsed whole days. StoreOfferItem uses getFormattedDate,
 * getCurrentDate and printDifference together to show an offer's age. Each method builds its own
 * SimpleDateFormat with the default time zone and locale. A parse failure prints a stack trace and
 * yields null, or empty text parts in formattedDate.
 */
package com.pelvirex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {
    /**
     * Returns the time from endDate to currentDate in whole days, truncated toward zero, or 0 if
     * either argument is null. For example, 3 days and 5 hours gives 3, and an endDate after
     * currentDate gives a negative count. Only the day count is returned.
     */
    public static long printDifference(Date endDate, Date currentDate) {
        if (endDate != null && currentDate != null) {
            //milliseconds
            long different = currentDate.getTime() - endDate.getTime();


            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;
            return elapsedDays;
        }
        return 0;
    }

    public static Date getFormattedDate(String updated_at) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Takes characters 0 to 9 as the date and 11 to 18 as the time, so any separator at index
        // 10 is accepted and anything after index 18 is dropped. An input shorter than 19
        // characters throws StringIndexOutOfBoundsException.
        String date = updated_at.substring(0, 10);
        String time = updated_at.substring(11, 19);
        String dateTime = date + " " + time;
        Date startDate = null;
        try {
            startDate = dateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate;
    }

    public static Date getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        Date currentDate = null;
        try {
            // Formatting and then parsing again drops the milliseconds, so the result has the same
            // second precision as getFormattedDate.
            currentDate = dateFormat.parse(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentDate;
    }

    public static Date getLatestDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date();
        Date currentDate = null;
        try {
            // Uses a pattern with a 'T' separator, but formatting and parsing it again only drops
            // the milliseconds.
            currentDate = dateFormat.parse(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentDate;
    }

    public static String parseDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // The Z pattern appends the numeric offset of the default time zone, such as +0530.
        return dateFormat.format(date);
    }

    /**
     * Builds the text as month-and-day, a comma, the year, a space and then the 12-hour time. The
     * time is parsed on its own from characters 11 to 15, e.g. 14:30 becomes "02.30 PM".
     */
    public static String formattedDate(String date) {
        SimpleDateFormat sourceFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat TimeParser = new SimpleDateFormat("HH:mm");
        SimpleDateFormat TimeFormatter = new SimpleDateFormat("hh.mm aa");
        String finalTime = "";
        String finalDate = "";
        String finalYear = "";
        try {
            date = date.substring(0, 19);
            finalYear = date.substring(0, 4);
            String time = date.substring(11, 16);
            Date dateTime = TimeParser.parse(time);
            finalTime = TimeFormatter.format(dateTime);
            Date dateObj = sourceFormatter.parse(date);
            // Characters 4 to 9 of Date.toString hold the abbreviated month and the day of the
            // month.
            finalDate = dateObj.toString().substring(4, 10);
        } catch (ParseException e) {
            // Parts set before the failure are kept, so a bad time still returns the year with an
            // empty date and time.
            e.printStackTrace();
        }
        return finalDate + "," + finalYear + " " + finalTime;
    }
}
