/*
 * Turns each saved entry's time, reminder lead and repeat choice into system calendar events.
 * notifyByAlarm deletes the events titled with the app name, then on a background thread reads
 * every entry from Realm and calls notify for each one that has a reminder. notify moves the
 * target time earlier by the lead through getDayString, then expands it by the repeat choice into
 * one, daily, weekly, monthly or yearly dates. saveTime writes each date as one calendar event.
 * The notify* methods parse a dot-separated year.month.day.hour.minute string with a 1-based
 * month, while saveTime takes a 0-based month as Calendar does.
 */
package com.raldator.countdowntolife_android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmUtil {

    /**
     * Builds all 24 labels 距开始N小时 and returns the N that matches, for N from 0 to 23. Any
     * unmatched input returns 0, the same as hour 0.
     */
    public static int getBeforeTime(String beforeTime) {
        //快到时间提醒距开始0-23小时 int类型 0,1,2,3,4....
        List<String> list = new ArrayList<>();
        for (int j = 0; j < 24; j++) {
            list.add("距开始" + j + "小时");
        }

        int timeID = 0;
        for (int j = 0; j < list.size(); j++) {
            if (beforeTime.equals(list.get(j))) {
                timeID = j;
                break;
            }
        }
        return timeID;
    }

    /**
     * 通知相关
     */

    public static int dayOfWeek(String week) {
        // Accepts an English three-letter abbreviation or the Chinese weekly label and returns the
        // Calendar constant, from SUNDAY = 1 to SATURDAY = 7. Any other input returns 0, which
        // matches no weekday.
        switch (week) {
            case "Sun":
            case "每周日":
                return Calendar.SUNDAY;
            case "Mon":
            case "每周一":
                return Calendar.MONDAY;
            case "Tue":
            case "每周二":
                return Calendar.TUESDAY;
            case "Wed":
            case "每周三":
                return Calendar.WEDNESDAY;
            case "Thu":
            case "每周四":
                return Calendar.THURSDAY;
            case "Fri":
            case "每周五":
                return Calendar.FRIDAY;
            case "Sat":
            case "每周六":
                return Calendar.SATURDAY;

        }
        return 0;
    }

    /**
     * 返回 format 格式  2021.6.4.11.20
     *
     * @param yearPre     目标日期时间
     * @param beforeLevel 提前提醒的档位，如"提前15分钟"
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDayString(String yearPre, String beforeLevel) {
        // CommonUtil.getYearMonthDay takes index 0 for year through 4 for minute; a non-numeric
        // part throws NumberFormatException.
        int year = Integer.parseInt(CommonUtil.getYearMonthDay(yearPre, 0));
        int month = Integer.parseInt(CommonUtil.getYearMonthDay(yearPre, 1));
        int day = Integer.parseInt(CommonUtil.getYearMonthDay(yearPre, 2));
        int hour = Integer.parseInt(CommonUtil.getYearMonthDay(yearPre, 3));
        int min = Integer.parseInt(CommonUtil.getYearMonthDay(yearPre, 4));

        //公历 阳历 年.月.日.时.分
        String dateTimeOfProgram = year + "." + month + "." + day + "." + hour + "." + min;
        Date date = CommonUtil.parseServerTime(dateTimeOfProgram, "");
        long timeOfProgram = date.getTime();
        long beforShowTime;
        // Subtracts the lead in milliseconds; an unknown label leaves the target time unchanged.
        // Example: 提前半天 subtracts 12*60*60*1000 = 43,200,000 ms.
        if (beforeLevel.equals("提前15分钟")) {
            beforShowTime = timeOfProgram - 15 * 60 * 1000;

        } else if (beforeLevel.equals("提前半小时")) {
            beforShowTime = timeOfProgram - 30 * 60 * 1000;

        } else if (beforeLevel.equals("提前1小时")) {
            beforShowTime = timeOfProgram - 60 * 60 * 1000;

        } else if (beforeLevel.equals("提前3小时")) {
            beforShowTime = timeOfProgram - 3 * 60 * 60 * 1000;

        } else if (beforeLevel.equals("提前6小时")) {
            beforShowTime = timeOfProgram - 6 * 60 * 60 * 1000;

        } else if (beforeLevel.equals("提前半天")) {
            beforShowTime = timeOfProgram - 12 * 60 * 60 * 1000;

        } else if (beforeLevel.equals("提前1天")) {
            beforShowTime = timeOfProgram - 24 * 60 * 60 * 1000;

        } else if (beforeLevel.equals("提前3天")) {
            // 24*60*60*1000*3 = 259,200,000 still fits in an int before it is widened to long.
            beforShowTime = timeOfProgram - 24 * 60 * 60 * 1000 * 3;

        } else {
            beforShowTime = timeOfProgram;
        }

        // The notify* methods split this result on dots into five numbers.
        return CommonUtil.timeStamp2Date(beforShowTime);
    }

    /**
     * month is 1-based (1 = January), and out-of-range months return 0. Leap rule example:
     * February 2000 has 29 days, February 1900 has 28.
     */
    public static int getMonthOfDay(int year, int month) {
        int days = 28;
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            days = 29;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            // February keeps the 28 or 29 set above.
            case 2:
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            default:
                days = 0;
                break;
        }
        return days;
    }


    /**
     * Schedules a single event, converting the month to 0-based for Calendar.
     */
    public static void notifyOne(Context context, String time, String content) {
        String[] strs = time.split("\\.");
        int year = Integer.parseInt(strs[0]);
        int month = Integer.parseInt(strs[1]) - 1;
        int day = Integer.parseInt(strs[2]);
        int hour = Integer.parseInt(strs[3]);
        int minute = Integer.parseInt(strs[4]);

        saveTime(context, year, month, day, hour, minute, content + "");
    }

    /**
     * Schedules twelve events on the same day of month, rolling the year over after month index
     * 11. Example: a start at 0-based month 10 gives months 10 and 11, then months 0 through 9 of
     * the next year. A day past a month's end is left to the default lenient Calendar, which rolls
     * it into the next month.
     */
    public static void notifyMonth(Context context, String time, String content) {
        String[] strs = time.split("\\.");
        int year = Integer.parseInt(strs[0]);
        int month = Integer.parseInt(strs[1]) - 1;
        int day = Integer.parseInt(strs[2]);
        int hour = Integer.parseInt(strs[3]);
        int minute = Integer.parseInt(strs[4]);
        for (int i = 0; i < 12; i++) {
            if (month > 11) {
                year = year + 1;
                month = 0;
            }
            saveTime(context, year, month, day, hour, minute, content + "");
            month++;
        }
    }

    /**
     * Schedules ten events, one per year, on the same month and day.
     */
    public static void notifyYear(Context context, String time, String content) {
        String[] strs = time.split("\\.");
        int year = Integer.parseInt(strs[0]);
        int month = Integer.parseInt(strs[1]) - 1;
        int day = Integer.parseInt(strs[2]);
        int hour = Integer.parseInt(strs[3]);
        int minute = Integer.parseInt(strs[4]);

        for (int i = 0; i < 10; i++) {
            saveTime(context, year, month, day, hour, minute, content + "");
            year++;
        }
    }

    /**
     * Walks twelve calendar months: the first from day to the month's end, then every day of the
     * next eleven. getMonthOfDay takes a 1-based month, hence month + 1. Example: a start on day
     * 29 of a 30-day month makes the first loop run 30 - 29 + 1 = 2 times, for days 29 and 30.
     */
    public static void notifyEveryDay(Context context, String time, String content) {
        String[] strs = time.split("\\.");
        int year = Integer.parseInt(strs[0]);
        int month = Integer.parseInt(strs[1]) - 1;
        int day = Integer.parseInt(strs[2]);
        int hour = Integer.parseInt(strs[3]);
        int minute = Integer.parseInt(strs[4]);
        for (int i = 0; i < 12; i++) {
            if (month > 11) {
                year = year + 1;
                month = 0;
            }
            if (i == 0) {
                Log.e("dajud", "notifyEveryDay: " + getMonthOfDay(year, month));
                for (int j = 0; j < getMonthOfDay(year, month + 1) - day + 1; j++)
                    saveTime(context, year, month, day + j, hour, minute, content + "");

            } else {
                for (int j = 0; j < getMonthOfDay(year, month + 1); j++) {
                    saveTime(context, year, month, j + 1, hour, minute, content + "");
                }
            }
            month++;
        }
    }

    /**
     * Does the same twelve-month walk as notifyEveryDay, but keeps only days whose weekday string
     * from CommonUtil.getWeekTwo equals the start date's.
     */
    public static void notifyWeek(Context context, String time, String content) {
        String[] strs = time.split("\\.");
        int year = Integer.parseInt(strs[0]);
        int month = Integer.parseInt(strs[1]) - 1;
        int day = Integer.parseInt(strs[2]);
        int hour = Integer.parseInt(strs[3]);
        int minute = Integer.parseInt(strs[4]);


        //这是选中的星期几
        String startWeekDay = CommonUtil.getWeekTwo(year + "-" + (month + 1) + "-" + day);
        for (int i = 0; i < 12; i++) {
            if (month > 11) {
                year = year + 1;
                month = 0;
            }
            if (i == 0) {
                for (int j = 0; j < getMonthOfDay(year, month + 1) - day + 1; j++) {
                    //获得符合条件的月份里的天
                    String weekTime = CommonUtil.getWeekTwo(year + "-" + (month + 1) + "-" + (day + j));
                    if (startWeekDay.equals(weekTime)) {
                        saveTime(context, year, month, day + j, hour, minute, content + "");

                    }
                }

            } else {
                for (int j = 0; j < getMonthOfDay(year, month + 1); j++) {
                    //获得符合条件的月份里的天
                    String weekTime = CommonUtil.getWeekTwo(year + "-" + (month + 1) + "-" + (j + 1));
                    if (startWeekDay.equals(weekTime)) {
                        saveTime(context, year, month, j + 1, hour, minute, content + "");
                    }
                }

            }

            month++;
        }
    }

    /**
     * repeat picks the expansion: 每日 daily, 每周 weekly, 每月 monthly, 每年 yearly. Any other value
     * schedules a single event.
     */
    public static void notify(Context context, String time, String beforeTimeString, String repeat, String content) {
        @SuppressLint("SimpleDateFormat")
        String timeString = AlarmUtil.getDayString(time, beforeTimeString);

        if (repeat.equals("每日")) {
            AlarmUtil.notifyEveryDay(context, timeString, content + "");

        } else if (repeat.equals("每周")) {
            AlarmUtil.notifyWeek(context, timeString, content + "");

        } else if (repeat.equals("每月")) {
            AlarmUtil.notifyMonth(context, timeString, content + "");

        } else if (repeat.equals("每年")) {
            AlarmUtil.notifyYear(context, timeString, content + "");
        } else {
            AlarmUtil.notifyOne(context, timeString, content + "");

        }


    }

    /**
     * month is 0-based. Seconds are set to zero, but milliseconds keep the current value from
     * getInstance.
     */
    public static void saveTime(Context context, int year, int month, int day, int hour, int minute, String content) {
        String title = "";
        // With the empty title prefix, content comes out unchanged.
        content = String.format("%s%s", title, content);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // The title is the same AppUtils.getAppName() value that notifyByAlarm deletes by, so rescheduling
        // removes exactly these events.
        CalendarReminderUtils.addCalendarEvent(context, AppUtils.getAppName(), content, calendar.getTimeInMillis(), 0);


    }

    public static void notifyByAlarm(Context context) {
        // Runs on a new thread, which opens and closes its own Realm instance.
        new Thread(() -> {
            // Deleting before re-adding makes each run reflect only the current entries, so events
            // of removed entries disappear too.
            CalendarReminderUtils.deleteCalendarEvent(context, AppUtils.getAppName());

            Realm realm = Realm.getDefaultInstance();
            RealmResults<DataDB> datas = DataDB.getAllDate(realm);
            // The early return still closes the Realm instance.
            if (datas == null || datas.size() == 0) {
                realm.close();
                return;
            }
            for (DataDB dataDb : datas) {
                // Skips entries whose reminder is empty or 无, or whose repeat is empty; the event
                // text is name:note.
                if (dataDb.getTimeRemind() != null && dataDb.getTimeRemind().length() != 0) {
                    if (dataDb.getTimeRemind().equals("无")) {
                        continue;
                    }
                    if (dataDb.getRepeat().equals("")) {
                        continue;
                    }
                    notify(context, dataDb.getTime(), dataDb.getTimeRemind(), dataDb.getRepeat(), dataDb.getName() + ":" + dataDb.getNote());
                }
            }
            realm.close();
        }).start();
    }

    //判断时制 true：24小时表 false：12小时表
    public static boolean is24HourFormat(final Context context) {
        // Reads the system 12/24 setting; an unset value is reported as 12-hour.
        String strTimeFormat = Settings.System.getString(
                context.getContentResolver(),
                Settings.System.TIME_12_24);
        if (TextUtils.isEmpty(strTimeFormat))
            return false;
        if (strTimeFormat.equals("24")) {
            return true;
        } else {
            return false;
        }
    }

}
