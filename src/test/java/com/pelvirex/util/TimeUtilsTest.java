/*
 * Checks TimeUtils' relative-time text and day counts against the current clock. It also checks
 * DateUtils' parsing, day differences and display format for the API's timestamp strings.
 */
package com.pelvirex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import org.junit.Test;

public class TimeUtilsTest {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;

    @Test
    public void timeAgoTruncatesIntoItsBands() {
        long now = System.currentTimeMillis();
        // 119 s is under two minutes, so it stays in the one-minute band. 210 minutes is 3.5 hours
        // and truncates to 3.
        assertEquals("a minute ago", TimeUtils.getTimeAgo(now - 119_000L, null));
        assertEquals("an hour ago", TimeUtils.getTimeAgo(now - 75 * MINUTE, null));
        assertEquals("3 hours ago", TimeUtils.getTimeAgo(now - 210 * MINUTE, null));
        // 30 hours falls in the "yesterday" band, and 5 days plus a minute truncates to 5 days.
        assertEquals("yesterday", TimeUtils.getTimeAgo(now - 30 * HOUR, null));
        assertEquals("5 days ago", TimeUtils.getTimeAgo(now - 5 * 24 * HOUR - MINUTE, null));
        // Seconds are scaled to milliseconds.
        assertEquals("just now", TimeUtils.getTimeAgo(now / 1000, null));
    }

    @Test
    public void futureAndNonPositiveTimesGiveNothing() {
        assertNull(TimeUtils.getTimeAgo(System.currentTimeMillis() + HOUR, null));
        // 0 counts as non-positive and gives null.
        assertNull(TimeUtils.getTimeAgo(0, null));
        assertEquals(0, TimeUtils.getDayAgo(-5, null));
        // 50 hours truncates to 2 days.
        assertEquals(2, TimeUtils.getDayAgo(System.currentTimeMillis() - 50 * HOUR, null));
    }

    @Test
    public void dateRulesReadTheApiTimestamps() {
        Date start = DateUtils.getFormattedDate("2026-12-01T12:30:00.123456Z");
        Date end = DateUtils.getFormattedDate("2026-12-03T11:30:00Z");
        // 1 day 23 hours (noon read in 24-hour form) truncates to 1 day; the other way round is negative.
        assertEquals(1, DateUtils.printDifference(start, end));
        assertEquals(-1, DateUtils.printDifference(end, start));
        assertEquals(0, DateUtils.printDifference(null, end));
        // 13:45 shows as 01.45 PM, in a 12-hour format with a dot between hours and minutes.
        assertEquals("Dec 01,2026 01.45 PM", DateUtils.formattedDate("2026-12-01T13:45:10Z"));
    }
}
