/*
 * Checks the date helpers behind countdowns and the date dialog: gap text between an event time
 * and now, lunar formatting, Calendarist solar/lunar conversion, the festival list, and the lunar
 * month wheel around a leap month. Event times are passed as strings in the 年月日点分 pattern. The
 * DataDialog tests set its static fields directly, so the order of assignments matters: year and
 * defaults go before getLunarMonth, and MONTH and monthM before getLunarDay.
 */
package com.raldator.countdowntolife_android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldator.countdowntolife_android.util.calendarist.Calendarist;
import com.raldator.countdowntolife_android.util.calendarist.utils.CalendaristUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void theCountdownGapCountsFromTheEventTime() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -3);
        start.add(Calendar.HOUR_OF_DAY, -5);
        // The time string stops at minutes, so the seconds in the gap depend on the current second
        // and the patterns accept any number there.
        String time = new SimpleDateFormat("yyyy年M月d日H点m分").format(start.getTime());
        // With false the units follow each other directly: 3 days, 5 hours, 0 minutes.
        assertTrue(CommonUtil.getGapCount(time, CommonUtil.getRepeat("日时分秒"), false).matches("3日5时0分\\d+秒"));
        // With hours as the largest unit, 3 days and 5 hours become 3×24+5 = 77 hours, and the
        // true flag puts dashes around the later numbers.
        assertTrue(CommonUtil.getGapCount(time, CommonUtil.getRepeat("时分秒"), true).matches("77时-0-分-\\d+-秒"));

        // Eleven 30-day months and 2 days are 10 months of 30.5 days and 27 days.
        start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -332);
        time = new SimpleDateFormat("yyyy年M月d日H点m分").format(start.getTime());
        // 332 days is under a year, so the year part is 0.
        assertTrue(CommonUtil.getGapCount(time, CommonUtil.getRepeat("年月日时分秒"), false).matches("0年10月27日0时0分\\d+秒"));
    }

    @Test
    public void lunarDatesShowWithTheirYearAndLeapMonth() {
        // 22 March 2023 is the first day of the leap second month of 癸卯.
        assertEquals("癸卯年闰二月初一9点5分", CommonUtil.getLunarFormat("2023年3月22日9点5分"));
        assertEquals("癸卯年四月初一9点5分", CommonUtil.getLunarFormat("2023年5月19日9点5分"));
        // Lunar New Year 2024 prints its month as 一月 in this format.
        assertEquals("甲辰年一月初一0点0分", CommonUtil.getLunarFormat("2024年2月10日0点0分"));
    }

    @Test
    public void solarAndLunarDatesConvertBothWays() {
        Calendarist.LunarDate leap = Calendarist.fromSolar(2023, 3, 22).toLunar();
        assertEquals(2023, leap.getYear());
        assertEquals(2, leap.getMonth());
        assertEquals(1, leap.getDay());
        // The lunar date carries whether its month is the leap one.
        assertTrue(leap.isLeapMonthOfCurrent());
        // The long form with the leap flag true maps back to 22 March.
        Calendarist.SolarDate back = Calendarist.fromLunar(2023, 2, 1, 0, 0, 0, 0, true, 2).toSolar();
        assertEquals("2023-3-22", back.getYear() + "-" + back.getMonth() + "-" + back.getDay());
        // Without the flag the ordinary second month is meant, one month earlier; toString gives
        // year-month-day without zero padding.
        assertEquals("2023-2-20", Calendarist.fromLunar(2023, 2, 1).toSolar().toString());
        Calendarist.LunarDate newYear = Calendarist.fromSolar(2024, 2, 10).toLunar();
        assertEquals(1, newYear.getMonth());
        assertEquals(1, newYear.getDay());
        // ganZhi is given the year minus 4; for 2024 that is 2020, which yields 甲辰.
        assertEquals("甲辰", CalendaristUtils.ganZhi(newYear.getYear() - 4));
    }

    @Test
    public void aFestivalOfTheDateDialogGivesItsDateThisYear() {
        // festivalInit fills the static festival list whose entries are "name·date".
        DataDialog.festivalInit();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendarist.SolarDate springFestival = Calendarist.fromLunar(year, 1, 1).toSolar();
        String entry = DataDialog.festival.get(3);
        assertEquals("春节·" + springFestival, entry);
        // getDataFromFestival reads the date after the dot back into the event pattern, at
        // midnight.
        assertEquals(year + "年" + springFestival.getMonth() + "月" + springFestival.getDay() + "日0点0分", CommonUtil.getDataFromFestival(entry));
        // Entry 36 is New Year's Day of the following year, so the list runs on into next year.
        assertEquals("元旦·" + (year + 1) + "-1-1", DataDialog.festival.get(36));
    }

    @Test
    public void theLunarMonthWheelKeepsMonthsAfterTheLeapMonth() {
        DataDialog.YEAR = 2023;
        DataDialog.defaultMonth = 0;
        DataDialog.defaultDay = 0;
        // For 2023 the wheel holds the leap month at index 2, which shifts every later month one
        // index along.
        DataDialog.getLunarMonth(2023);
        assertEquals("闰二月", DataDialog.month.get(2));
        // getLunarMonthOf turns a wheel index into a month number; index 2 gives month 2 with the
        // leap month's length.
        DataDialog.MONTH = DataDialog.getLunarMonthOf(2);
        DataDialog.monthM = DataDialog.month.get(2);
        DataDialog.getLunarDay(true);
        assertEquals(2, DataDialog.MONTH);
        assertEquals(CalendaristUtils.daysOfLeapMonth(2023), DataDialog.day.size());
        // Because of the shift, index 12 is the twelfth month, with that month's ordinary length.
        DataDialog.MONTH = DataDialog.getLunarMonthOf(12);
        DataDialog.monthM = DataDialog.month.get(12);
        DataDialog.getLunarDay(true);
        assertEquals(12, DataDialog.MONTH);
        assertEquals(CalendaristUtils.daysOfMonth(2023, 12), DataDialog.day.size());
    }
}
