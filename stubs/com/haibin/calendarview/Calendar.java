// Stand-in for com.haibin.calendarview.Calendar (haibin CalendarView): one day of the month grid,
// with its lunar label and solar term.
package com.haibin.calendarview;

/**
 * Has no setters here, unlike the library's Calendar, which offers setYear and the like.
 */
public class Calendar {

    int year;
    int month;
    int day;
    /** The solar term's name on its day, else the lunar day (初一..三十). */
    String lunar;
    /** The solar term's name on its day, else "". */
    String solarTerm;
    /** Whether the day belongs to the month the grid shows. */
    boolean currentMonth;
    boolean currentDay;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getLunar() {
        return lunar;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }
}
