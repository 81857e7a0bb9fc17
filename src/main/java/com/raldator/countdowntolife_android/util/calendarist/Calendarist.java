/*
 * Wraps one day as a solar date, a lunar date and a year name. The factories convert through
 * LunarTable, and the constructor stores both immutable results, while toCycle derives the year
 * name on each call. Solar input is converted once to lunar; lunar input is converted to solar and
 * then back, so both sides always come from the table.
 */
package com.raldator.countdowntolife_android.util.calendarist;

import common.calendar.perpetual.base.LunarTable;

/**
 * One day seen as a solar date, a lunar date and a stem-branch year, converted with the
 * LunarTable engine (lunar years 1899-2100, solar 1900-01-01 to 2101-01-28).
 */
public class Calendarist {

    private final SolarDate solar;
    private final LunarDate lunar;

    /**
     * The solar array holds year, month and day; the lunar array holds year, month, day and a leap
     * flag, where 1 means leap and any other value means ordinary.
     */
    private Calendarist(int[] solar, int[] lunar) {
        this.solar = new SolarDate(solar[0], solar[1], solar[2]);
        this.lunar = new LunarDate(lunar[0], lunar[1], lunar[2], lunar[3] == 1);
    }

    /** A solar date, month 1..12. */
    public static Calendarist fromSolar(int year, int month, int day) {
        // The lunar side comes straight from LunarTable.solarToLunar, which must return the
        // four-element form the constructor reads.
        return new Calendarist(new int[]{year, month, day}, LunarTable.solarToLunar(year, month, day));
    }

    /** A lunar date in the ordinary (not leap) month 1..12. */
    public static Calendarist fromLunar(int year, int month, int day) {
        return fromLunar(year, month, day, 0, 0, 0, 0, false, 0);
    }

    /**
     * A lunar date. With isLeapMonthOfCurrent, leapMonth names the year's leap month: the date is
     * in the leap month when month is that month and the year has it; otherwise in the ordinary
     * month. The time of day is not kept.
     */
    public static Calendarist fromLunar(int year, int month, int day, int hour, int minute, int second, int millisecond,
                                        boolean isLeapMonthOfCurrent, int leapMonth) {
        // All three checks must hold to pick a leap month. Example: if the table gives a year leap
        // month 4, then month 4 with leapMonth 4 and the flag set gives the leap month, while
        // month 5 with leapMonth 4, or a year without a leap month, gives the ordinary month.
        boolean leap = isLeapMonthOfCurrent && month == leapMonth && LunarTable.leapMonth(year) == month;
        int[] solar = LunarTable.lunarToSolar(year, month, day, leap);
        // The lunar date is recomputed from the solar result rather than taken from the arguments,
        // so toLunar reports what the table maps back.
        return new Calendarist(solar, LunarTable.solarToLunar(solar[0], solar[1], solar[2]));
    }

    public LunarDate toLunar() {
        return lunar;
    }

    public SolarDate toSolar() {
        return solar;
    }

    public CycleDate toCycle() {
        // The cycle index is the lunar year minus 4, so near the turn of the year the name follows
        // the lunar year, not the solar one.
        return new CycleDate(LunarTable.toGanZhi(lunar.getYear() - 4) + "年");
    }

    /** A solar date, month 1..12. */
    public static class SolarDate {
        private final int year;
        private final int month;
        private final int day;

        SolarDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        @Override
        public String toString() {
            // Months and days are not zero-padded.
            return year + "-" + month + "-" + day;
        }
    }

    /** A lunar date; a leap month n has month n and isLeapMonthOfCurrent() true. */
    public static class LunarDate {
        private final int year;
        private final int month;
        private final int day;
        private final boolean leapMonthOfCurrent;

        LunarDate(int year, int month, int day, boolean leapMonthOfCurrent) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.leapMonthOfCurrent = leapMonthOfCurrent;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public boolean isLeapMonthOfCurrent() {
            return leapMonthOfCurrent;
        }

        @Override
        public String toString() {
            // The leap marker goes before the month number, giving the form year-闰month-day.
            return year + "-" + (leapMonthOfCurrent ? "闰" : "") + month + "-" + day;
        }
    }

    /** The lunar year as a stem-branch pair, e.g. 甲辰年. */
    public static class CycleDate {
        private final String eraYear;

        CycleDate(String eraYear) {
            this.eraYear = eraYear;
        }

        public String getEraYear() {
            return eraYear;
        }
    }
}
