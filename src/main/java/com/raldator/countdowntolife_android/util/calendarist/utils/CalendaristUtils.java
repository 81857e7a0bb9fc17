/*
 * Static pass-throughs to LunarTable that can be used without building a Calendarist; each returns
 * exactly what the table returns.
 */
package com.raldator.countdowntolife_android.util.calendarist.utils;

import common.calendar.perpetual.base.LunarTable;

/**
 * Stem-branch names and lunar month lengths, from the LunarTable engine.
 */
public class CalendaristUtils {

    /** The stem and branch of cycle number n: ganZhi(year - 4) is a year's name, 1980 gives 甲子. */
    public static String ganZhi(int n) {
        return LunarTable.toGanZhi(n);
    }

    /** The leap month of lunar year y, 1..12, or 0 when it has none. */
    public static int leapMonth(int y) {
        // A nonzero result means the year has 13 months; daysOfLeapMonth gives the extra month's
        // length.
        return LunarTable.leapMonth(y);
    }

    /** Days (29 or 30) of the ordinary month of lunar year y. */
    public static int daysOfMonth(int y, int month) {
        // This takes the ordinary month only; a leap month's length comes from daysOfLeapMonth
        // instead.
        return LunarTable.monthDays(y, month);
    }

    /** Days (29 or 30) of the leap month of lunar year y, 0 when it has none. */
    public static int daysOfLeapMonth(int y) {
        return LunarTable.leapDays(y);
    }
}
