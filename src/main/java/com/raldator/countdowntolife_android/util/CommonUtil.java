/*
 * Converts between the app's date string shapes and formats dates for display: dotted yyyy.M.d,
 * dashed yyyy-MM-dd, dotted timestamps yyyy.MM.dd.HH.mm, and the Chinese yyyy年M月d日H点m分 form. It
 * also computes day counts, elapsed gaps, weekdays, lunar dates and bilingual labels. Many helpers
 * share getYearMonthDay to read fields from the Chinese form, and the bilingual formatters branch
 * on localeLanguage. Persistent state goes through PreferenceUtil keys (language, isPro, isAudit
 * and the first-notification timestamp) and through online parameters read with BFYConfig.
 * initDaHangHaiParams refreshes those parameters asynchronously and reports the outcome through
 * its callback. The remaining helpers draw and stack bitmaps, hash strings with MD5, open system
 * settings and read the package version.
 */
package com.raldator.countdowntolife_android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.raldator.countdowntolife_android.util.calendarist.Calendarist;
import com.raldator.countdowntolife_android.util.calendarist.utils.CalendaristUtils;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every member is static, and the only mutable state held here is the two public static fields
 * FirstSetNotificationDate and Festival.
 */
public class CommonUtil {


    /**
     * 将 yyyy.M.d 补零为 yyyy.MM.dd
     */
    public static String addMonthZero(String date) {
        // The split argument is a regex, so the dot must be escaped; a value with fewer than two
        // dots throws ArrayIndexOutOfBoundsException.
        String[] word = date.split("\\.");
        // Splitting on the empty regex gives one element per character, and some Java runtimes put
        // an empty element first, so each check below handles both shapes; "2023.3.5" becomes
        // "2023.03.05" and "2023.12.25" stays as it is.
        String[] sMonth = word[1].split("");
        String[] sDate = word[2].split("");

        String month = word[1];
        String dateFormat = word[2];

        if (sMonth[0].equals("")) {
            if (sMonth.length == 2) {
                month = "0" + sMonth[1];
            }
        } else {
            if (sMonth.length == 1) {
                month = "0" + sMonth[0];
            }
        }

        if (sDate[0].equals("")) {
            if (sDate.length == 2) {
                dateFormat = "0" + sDate[1];
            }
        } else {
            if (sDate.length == 1) {
                dateFormat = "0" + sDate[0];
            }
        }

        // The year part is passed through unchanged, so only month and day are padded.
        return word[0] + "." + month + "." + dateFormat;
    }

    /**
     * "2023-03-05" becomes "03/05"; the year is dropped, and input with fewer than two dashes
     * throws.
     */
    public static String changeDate(String date) {
        String[] dateString = date.split("-");
        return dateString[1] + "/" + dateString[2];
    }

    /**
     * Same split as changeDate but joined with a dot, so "2023-03-05" gives "03.05".
     */
    public static String changeDateToWeek(String date) {
        String[] dateString = date.split("-");
        return dateString[1] + "." + dateString[2];
    }

    /**
     * The month must be a zero-padded two-digit string to match a branch, and any value other than
     * "01" to "11" falls to the December label; "2023-03-05" gives "Mar. 5" because delectZero
     * strips the day's leading zero.
     */
    public static String changeDateTwo(String date) {
        String month = "";
        String[] dateString = date.split("-");
        if (dateString[1].equals("01")) {
            month = "Jan " + delectZero(dateString[2]);
        } else if (dateString[1].equals("02")) {
            month = "Feb. " + delectZero(dateString[2]);
        } else if (dateString[1].equals("03")) {
            month = "Mar. " + delectZero(dateString[2]);
        } else if (dateString[1].equals("04")) {
            month = "Apr. " + delectZero(dateString[2]);
        } else if (dateString[1].equals("05")) {
            month = "May " + delectZero(dateString[2]);
        } else if (dateString[1].equals("06")) {
            month = "June " + delectZero(dateString[2]);
        } else if (dateString[1].equals("07")) {
            month = "July " + delectZero(dateString[2]);
        } else if (dateString[1].equals("08")) {
            month = "Aug. " + delectZero(dateString[2]);
        } else if (dateString[1].equals("09")) {
            month = "Sept. " + delectZero(dateString[2]);
        } else if (dateString[1].equals("10")) {
            month = "Oct. " + delectZero(dateString[2]);
        } else if (dateString[1].equals("11")) {
            month = "Nov.  " + delectZero(dateString[2]);
        } else {
            month = "Dec. " + delectZero(dateString[2]);
        }
        return month;
    }

    /**
     * 延时
     */
    public static void delay(int time) {
        // Thread.sleep is static, so this always pauses the calling thread; an interruption ends
        // the wait early and is only logged.
        try {
            Thread.currentThread().sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most the first two characters of the input: "a" gives "", "ab" gives "a" and "abc"
     * gives "ab"; an empty string reaches the last branch and substring throws.
     */
    public static String deldete(String x) {
        if (x.length() == 1) {
            return "";
        } else if (x.length() == 2) {
            return x.substring(0, 1);
        } else {
            return x.substring(0, 2);
        }
    }

    public static String deldeteThree(String x) {
        String content = "";
        // A length of exactly three gives an empty string, since substring starts at index 3;
        // "abcd" gives "d", and inputs of two characters or fewer are returned as they are.
        if (x.length() > 2) {
            content = x.substring(3, x.length()) + content;
        } else {
            content = x;
        }
        return content;
    }

    /**
     * Truncates to the first two characters, so "abcd" gives "ab"; shorter input is returned
     * unchanged.
     */
    public static String deldeteThreeAnother(String x) {
        if (x.length() > 2) {
            return x.substring(0, 2);
        } else {
            return x;
        }
    }

    /**
     * Reads only the first two characters of the number, so the input must have at least two; "05"
     * gives "5", "12" gives "12" and "123" gives "12".
     */
    public static String delectZero(String date) {
        // The leading empty element that some runtimes produce from the empty-regex split is
        // handled by the first branch, which shifts every index by one.
        String[] dates = date.split("");
        String number = "";
        if (dates[0].equals("")) {
            if (dates[1].equals("0")) {
                number = dates[2];
            } else {
                number = dates[1] + dates[2];
            }
        } else {
            if (dates[0].equals("0")) {
                number = dates[1];
            } else {
                number = dates[0] + dates[1];
            }
        }
        return number;
    }

    /**
     * Inverse of addMonthZero: "2023.03.05" becomes "2023.3.5", while fields with no leading zero,
     * such as "12", stay unchanged.
     */
    public static String deleteMonthZero(String date) {
        String[] word = date.split("\\.");
        String[] sMonth = word[1].split("");
        String[] sDate = word[2].split("");

        String month = word[1];
        String dateFormat = word[2];

        if (sMonth[0].equals("")) {
            if (sMonth[1].equals("0")) {
                month = sMonth[2];
            }
        } else {
            if (sMonth[0].equals("0")) {
                month = sMonth[1];
            }
        }

        if (sDate[0].equals("")) {
            if (sDate[1].equals("0")) {
                dateFormat = sDate[2];
            }
        } else {
            if (sDate[0].equals("0")) {
                dateFormat = sDate[1];
            }
        }

        return word[0] + "." + month + "." + dateFormat;
    }


    /**
     * BFYConfig looks up the online parameter adJson; the literal JSON here is passed as the
     * default value for that lookup.
     */
    public static String getAdJson() {
        return BFYConfig.getOtherParamsForKey("adJson", "{\n" +
                "\"gdt_id\":\"\",\n" +
                "\"gdt_splash_id\":\"YOUR_GDT_SPLASH_ID\",\n" +
                "\"gdt_video_id\":\"YOUR_GDT_VIDEO_ID\",\n" +
                "\"gdt_banner_id\":\"\",\n" +
                "\"gdt_insert_id\":\"\",\n" +
                "\"tt_id\":\"\",\n" +
                "\"tt_splash_id\":\"\",\n" +
                "\"tt_video_id\":\"\",\n" +
                "\"tt_banner_id\":\"\",\n" +
                "\"tt_insert_id\":\"\"\n" +
                "}");
    }

    /**
     * 计算两个 yyyy.MM.dd HH:mm:ss 时间相差的月数和天数，或第一个时间当天剩余的时分秒
     *
     * @param isShowAllDate true 返回月和天，false 返回时分秒
     */
    public static String getAge(String remindTime, String onTime, boolean isShowAllDate) {
        // All fields start at zero, so a string that fails to parse leaves its parts at zero
        // instead of aborting the calculation.
        int beforeYear = 0;
        int beforeMonth = 0;
        int beforeDay = 0;
        int beforeHour = 0;
        int beforeMinute = 0;
        int beforeSecond = 0;
        int afterYear = 0;
        int afterMonth = 0;
        int afterDay = 0;
        try {
            DateFormat d = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
            Date current = d.parse(remindTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(current);
            beforeYear = cal.get(Calendar.YEAR);
            beforeMonth = cal.get(Calendar.MONTH);//月份从0开始
            beforeDay = cal.get(Calendar.DATE);
            beforeHour = cal.get(Calendar.HOUR_OF_DAY);
            beforeMinute = cal.get(Calendar.MINUTE);
            beforeSecond = cal.get(Calendar.SECOND);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This calendar stays alive after parsing because the day borrow below steps it back month
        // by month to read each month's length.
        DateFormat d2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(d2.parse(onTime));
            afterYear = calendar.get(Calendar.YEAR);
            afterMonth = calendar.get(Calendar.MONTH);//月份从0开始
            afterDay = calendar.get(Calendar.DATE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int YEAR, MOUTH, DAY;
        YEAR = afterYear - beforeYear;
        MOUTH = afterMonth - beforeMonth;
        // The plus one counts both end days; remindTime 2023.01.10 and onTime 2023.03.05 give
        // month 2 and day -4, and the borrow below turns this into 1 month and 24 days using
        // February's 28 days.
        DAY = (afterDay - beforeDay) + 1;
        if (DAY < 0) {
            //获得前一个月的最后一天
            MOUTH -= 1;
            calendar.add(Calendar.MONTH, -1);
            int MaxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            DAY = DAY + MaxDate;

            // A second borrow is needed when the first month is too short: day 31 to the following
            // March 1 gives -29, February adds 28 for -1, and January then adds 31 for 30.
            if (DAY < 0) {
                //获得前一个月的最后一天
                MOUTH -= 1;
                calendar.add(Calendar.MONTH, -1);
                MaxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                DAY = DAY + MaxDate;
            }
        }


        // A negative month difference borrows a year: November 2022 to February 2023 gives year 1
        // and month -9, which becomes month 3 and year 0.
        if (MOUTH < 0) {
            MOUTH = MOUTH + 12;
            MOUTH = MOUTH % 12;
            YEAR--;
        }
        StringBuilder year = new StringBuilder(YEAR < 10 ? ("0" + YEAR) : (YEAR + ""));
        year.append("年");
        // The month and day form counts whole years as twelve months each.
        if (isShowAllDate) {
            MOUTH += YEAR * 12;
        }
        // Values below ten get a leading zero, so 1 month and 24 days render as "01月24天".
        StringBuilder Mouth = new StringBuilder(MOUTH < 10 ? ("0" + MOUTH) : (MOUTH + ""));
        Mouth.append("月");
        StringBuilder Day = new StringBuilder(DAY < 10 ? ("0" + DAY) : (DAY + ""));
        Day.append("天");
        if (isShowAllDate) {
            return Mouth + Day.toString();
        }

        //拼接时-分-秒
        StringBuilder hourS = new StringBuilder();
        // The time branch ignores onTime and counts what is left of remindTime's day, treating
        // 23:59:59 as the last second; 14:20:05 gives "09时-39-分-54-秒".
        int hour = 23 - beforeHour;
        if (hour > 9) {
            hourS.append(hour).append("时-");
        } else {
            hourS.append("0").append(hour).append("时-");
        }

        StringBuilder minuteS = new StringBuilder();
        int minute = 59 - beforeMinute;
        if (minute > 9) {
            minuteS.append(minute).append("-分-");
        } else {
            minuteS.append("0").append(minute).append("-分-");
        }

        StringBuilder secondS = new StringBuilder();
        int second = 59 - beforeSecond;
        if (second > 9) {
            secondS.append(second).append("-秒");
        } else {
            secondS.append("0").append(second).append("-秒");
        }

        return hourS.toString() + minuteS.toString() + secondS;
    }


    public static String getDataFromFestival(String solarDay) {
        // The text after the "·" separator must be a dash-separated date; "X·2024-02-10" gives
        // "2024年02月10日0点0分", which is the Chinese form that getYearMonthDay and the gap methods
        // read.
        String[] data = solarDay.split("·")[1].split("-");
        return data[0] + "年" + data[1] + "月" + data[2] + "日" + "0点0分";
    }

    //@date 传入时间
    //@day 向后推的时间
    public static String getDateAfter(String date, int day) {
        // If parsing fails, afterD stays null and Calendar.setTime then throws
        // NullPointerException.
        Date afterD = null;
        //输入日期的格式
        SimpleDateFormat simpleDate1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            afterD = simpleDate1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //处理日期，把需要的日期放到calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(afterD);
        // Calendar is lenient by default, so a day past the month's end rolls over: "2023-01-30"
        // plus 5 gives "2023-02-04", and a negative count moves backwards.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + day);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(calendar.getTime());
    }

    public static String getDateBefore(Date newD, int day) {
        //处理日期，把需要的日期放到calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newD);
        // The same lenient rollover applies when subtracting, but the output uses dots
        // (yyyy.MM.dd) rather than the dashes of getDateAfter.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - day);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(calendar.getTime());
    }


    /**
     * Formats the millisecond timestamp in the device's default time zone as eight digits with no
     * separators.
     */
    public static String getDateToNormalString(long lTime) {
        Date dat = new Date(lTime);
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
        return simpleDate.format(dat);
    }


    /**
     * Same conversion as getDateToNormalString but with dashes, in the default time zone.
     */
    public static String getDateToString(long lTime) {
        Date dat = new Date(lTime);
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDate.format(dat);
    }


    //计算出起始日期和结束日期之间（含两端）的每一天
    public static List<String> getDays(String startTime, String endTime) {

        // The list is empty when the start is after the end or when either string fails to parse,
        // since the exception skips the loop.
        List<String> lDate = new ArrayList<String>();
        DateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = dd.parse(startTime);
            Date date2 = dd.parse(endTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            // Moving the bound one day past the end makes the strict before test include endTime
            // itself; "2023-01-30" to "2023-02-02" yields four entries.
            cal2.add(Calendar.DATE, 1);
            while (cal.before(cal2)) {
                lDate.add(dd.format(cal.getTime()));
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lDate;
    }

    /**
     * Preference key under which the first notification prompt time is stored; because the field
     * is public and not final, reassigning it changes the key read by both accessors.
     */
    public static String FirstSetNotificationDate = "FirstSetNotificationDate";

    /**
     * 获取第一次设置提醒时间
     */
    public static long getFirstSetNotificationDate() {
        // A value of zero means no timestamp has been stored yet, which isNotification treats as
        // the first prompt.
        return PreferenceUtil.getLong(FirstSetNotificationDate, 0);
    }

    /**
     * 元旦 and 春节 appear both at the start and again at the end, so a lookup by name such as indexOf
     * returns the earlier position.
     */
    public static String[] Festival = {"元旦", "小年", "除夕", "春节", "元宵节", "情人节", "女生节", "妇女节", "植树节", "愚人节"
            , "清明节", "复活节", "泼水节", "劳动节", "五四青年节", "母亲节", "儿童节", "父亲节", "端午节", "国际禁毒日", "建党节"
            , "建军节", "七夕节", "抗战胜利纪念日", "教师节", "烈士纪念日", "中秋节", "国庆节", "重阳节", "万圣节", "光棍节"
            , "感恩节", "国家公祭日", "冬至", "平安夜", "圣诞节", "元旦", "春节"};


    /**
     * yyyy.MM.dd  yyyy.MM.dd  根据起始日期和结束日期计算间隔天数
     */
    public static int getGapCount(String startTime, String endTime) {
        // Both arguments must be dot-separated dates; a failed parse leaves a null Date and
        // setTime then throws NullPointerException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date startD = null, endD = null;
        try {
            startD = format.parse(startTime);
            endD = format.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startD);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endD);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);
        // Both dates are cut to midnight first, so the result is whole days. 2023.01.01 to
        // 2023.01.31 gives 30, and a reversed pair gives a negative count.
        // Rounded, so a 23-hour day at a daylight-saving change still counts as one.
        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24.0));
    }


    public static String getFormatTime(String mStartTime) {
        // Each field comes from the Chinese form through getYearMonthDay, and a field that is not
        // a number makes parseInt throw NumberFormatException.
        int myGreYear = Integer.parseInt(getYearMonthDay(mStartTime, 0));
        int myGreMoth = Integer.parseInt(getYearMonthDay(mStartTime, 1));
        int myGreDay = Integer.parseInt(getYearMonthDay(mStartTime, 2));
        int mGreHour = Integer.parseInt(getYearMonthDay(mStartTime, 3));
        int mGreMin = Integer.parseInt(getYearMonthDay(mStartTime, 4));


        // Only the day is capped, at 31; shorter months are not checked here.
        if (myGreDay > 31) {
            myGreDay = 31;
        }
        // 实例化类
        Calendarist calendar = Calendarist.fromSolar(myGreYear, myGreMoth, myGreDay);

        // Fields are joined without padding, so "2023年3月5日14点7分" gives "2023.3.5 14:7 星期天"; the
        // weekday comes from getWeekTwo, whose yyyy-MM-dd pattern also accepts single-digit month
        // and day.
        return myGreYear + "." + myGreMoth + "." + myGreDay + " " + mGreHour + ":" + mGreMin + " " + CommonUtil.getWeekTwo(myGreYear + "-" + myGreMoth + "-" + myGreDay);


    }

    /**
     * 计算 yyyy年M月d日H点m分 格式的时间与当前时间的间隔，并按重复类型拼接
     */
    public static String getGapCount(String startTime, int repeat, boolean isPro) {
        // The Chinese-form fields are rebuilt as dotted text to match this pattern, and a parse
        // failure leads to NullPointerException at setTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        Date startD = null, endD = null;
        String start = getYearMonthDay(startTime, 0) + "." + getYearMonthDay(startTime, 1) + "." +
                getYearMonthDay(startTime, 2) + "." + getYearMonthDay(startTime, 3) +
                "." + getYearMonthDay(startTime, 4);

        // The difference is now minus the start, so a future target gives negative components, and
        // Math.abs strips the sign when the text is built.
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        try {
            startD = format.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startD);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(date);
        toCalendar.set(Calendar.MILLISECOND, 0);


        // Each unit is derived from the same total with 365-day years and 30-day months; 400 days
        // 5 hours gives years 1, months 1, day 5 and hour 5, since 400 mod 365 is 35 and 35 mod 30
        // is 5.
        int years = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24) / 365);
        int months = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24) % 365 / 30);
        int day = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60) % (24 * 365) % (24 * 30) / 24);
        int hour = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60) % (60 * 24 * 365) % (60 * 24 * 30) % (60 * 24) / 60);
        int minutes = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60) % (60 * 24 * 365) % (60 * 24 * 30) % (60 * 24) % 60);
        int seconds = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000) % (60 * 60 * 24 * 365) % (60 * 60 * 24 * 30) % (60 * 60 * 24) % (60 * 60) % 60);

        // The repeat codes come from getRepeat: 2 gives total months and days, 3 total days, 4
        // total hours, and any other code the year-month-day layout; isPro switches to the
        // dash-separated labels.
        switch (repeat) {
            case 2:
                // Fewer days than the month correction borrow 30 days from the months, so the day
                // count never turns negative.
                while (Math.abs(day) - Math.abs(years * 12 + months) / 2 + Math.abs(years) < 0) {
                    // Borrowing moves one month into 30 days per pass: months 11 and day 3 give 3
                    // - 5 < 0, so months becomes 10 and day 33, and the displayed day is 33 - 5 =
                    // 28.
                    int sign = Integer.signum(years * 12 + months);
                    months -= sign;
                    day += 30 * sign;
                }
                if (!isPro) {
                    return Math.abs(years * 12 + months) + "月" + Math.abs(Math.abs(day) - Math.abs(years * 12 + months) / 2 + Math.abs(years))
                            + "日" + Math.abs(hour) + "时" + Math.abs(minutes) + "分" + Math.abs(seconds) + "秒";
                } else {
                    return Math.abs(years * 12 + months) + "月" + Math.abs(Math.abs(day) - Math.abs(years * 12 + months) / 2 + Math.abs(years))
                            + "日-" + Math.abs(hour) + "时-" + Math.abs(minutes) + "-分-" + Math.abs(seconds) + "-秒";
                }
            case 3:
                if (!isPro) {
                    // Months and years are folded into days at 30 per month: 1 year, 1 month and 5
                    // days give 13 * 30 + 5 = 395 days.
                    return Math.abs((years * 12 + months) * 30 + day) + "日" + Math.abs(hour) + "时" + Math.abs(minutes) + "分" + Math.abs(seconds) + "秒";
                } else {
                    return Math.abs((years * 12 + months) * 30 + day) + "日-" + Math.abs(hour) + "时-" + Math.abs(minutes) + "-分-" + Math.abs(seconds) + "-秒";
                }
            case 4:
                if (!isPro) {
                    // Folds everything into hours: the 395 days above plus 5 hours give 395 * 24 +
                    // 5 = 9485 hours.
                    return Math.abs(((years * 12 + months) * 30 + day) * 24 + hour) + "时" + Math.abs(minutes) + "分" + Math.abs(seconds) + "秒";
                } else {
                    return Math.abs(((years * 12 + months) * 30 + day) * 24 + hour) + "时-" + Math.abs(minutes) + "-分-" + Math.abs(seconds) + "-秒";
                }
            default:
                // As in case 2, the days borrow a month rather than turn negative.
                while (Math.abs(day) - Math.abs(months) / 2 < 0) {
                    // The sign keeps the borrow moving toward zero for past and future gaps alike;
                    // months 11 and day 3 end as 0年10月28日.
                    int sign = Integer.signum(months);
                    months -= sign;
                    day += 30 * sign;
                }
                if (!isPro) {
                    return Math.abs(years) + "年" + Math.abs(months) + "月" + Math.abs(Math.abs(day) - Math.abs(months) / 2) + "日" + Math.abs(hour) + "时" + Math.abs(minutes) + "分" + Math.abs(seconds) + "秒";
                } else {
                    return Math.abs(years) + "年" + Math.abs(months) + "月" + Math.abs(Math.abs(day) - Math.abs(months) / 2) + "日-" + Math.abs(hour) + "时-" + Math.abs(minutes) + "-分-" + Math.abs(seconds) + "-秒";
                }
        }

    }

    /**
     * yyyy.MM.dd  计算该日零点到当前时间的秒数
     *
     * @return int 秒数
     */
    public static int getGapCountTime(String startTime) {
        // The argument is a dot-separated date; its midnight is the start point and the current
        // local time is the end point.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date endD = null;
        Date startD = null;
        long time = System.currentTimeMillis();//获取当前时间戳
        endD = new Date(time);
        try {
            startD = format.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startD);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endD);
        // Hours, minutes and seconds are set again from the same instant, and milliseconds are
        // cleared, so the result is whole seconds; midnight today to 01:00:30 now gives 3630.
        toCalendar.set(Calendar.HOUR_OF_DAY, endD.getHours());
        toCalendar.set(Calendar.MINUTE, endD.getMinutes());
        toCalendar.set(Calendar.SECOND, endD.getSeconds());
        toCalendar.set(Calendar.MILLISECOND, 0);

        // The long-to-int cast wraps for gaps longer than about 68 years.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / 1000);
    }

    /**
     * yyyy.MM.dd.HH.mm  判断该时间与当前时间是否相差不足一天
     *
     * @return boolean  天数为0就是true
     */
    public static boolean getGapCountTimeTwo(String startTime) {
        boolean isDays = false;
        // Null, empty and "0" inputs return false before parsing is attempted.
        if (startTime == null || startTime.isEmpty() || startTime.equals("0")) {
            return isDays;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        Date startD = null;
        Date endD = null;
        long time = System.currentTimeMillis();//获取当前时间戳
        endD = new Date(time);
        try {
            startD = format.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startD);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endD);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Integer division truncates toward zero, so any gap under 24 hours before or after now
        // gives 0 and makes the result true; exactly 24 hours gives false.
        int days = (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
        return Math.abs(days) == 0;
    }

    /**
     * Returns a fixed JSON string with the same fields as the default in getAdJson, without
     * consulting online parameters.
     */
    public static String getLocationAdJson() {
        return "{\n" +
                "\"gdt_id\":\"YOUR_GDT_APP_ID\",\n" +
                "\"gdt_splash_id\":\"\",\n" +
                "\"gdt_video_id\":\"\",\n" +
                "\"gdt_banner_id\":\"\",\n" +
                "\"gdt_insert_id\":\"\",\n" +
                "\"tt_id\":\"YOUR_TT_APP_ID\",\n" +
                "\"tt_splash_id\":\"\",\n" +
                "\"tt_video_id\":\"\",\n" +
                "\"tt_banner_id\":\"\",\n" +
                "\"tt_insert_id\":\"\"\n" +
                "}";
    }

    /**
     * 将 yyyy年M月d日H点m分 转为农历格式
     */
    public static String getLunarFormat(String mStartTime) {
        // Expects the Chinese form; the solar date is converted once per call to toLunar for each
        // lunar field read below.
        int myGreYear = Integer.parseInt(getYearMonthDay(mStartTime, 0));
        int myGreMoth = Integer.parseInt(getYearMonthDay(mStartTime, 1));
        int myGreDay = Integer.parseInt(getYearMonthDay(mStartTime, 2));
        int mGreHour = Integer.parseInt(getYearMonthDay(mStartTime, 3));
        int mGreMin = Integer.parseInt(getYearMonthDay(mStartTime, 4));
        Calendarist calendar = Calendarist.fromSolar(myGreYear, myGreMoth, myGreDay);
        String lunarYear = CalendaristUtils.ganZhi(calendar.toLunar().getYear() - 4) + "年";
        int leapMonth = CalendaristUtils.leapMonth(calendar.toLunar().getYear());
        String lunarMonth;
        // The leap prefix is used only when the year reports a nonzero leap month and the
        // converted date lies in it; the leap month's own number then names the month.
        if (leapMonth != 0 && calendar.toLunar().isLeapMonthOfCurrent()) {
            lunarMonth = "闰" + DataDialog.getMonthChinese(leapMonth - 1) + "月";
        } else {
            lunarMonth = DataDialog.getMonthChinese(calendar.toLunar().getMonth() - 1) + "月";
        }
        // The lunar day becomes a 0-based index: days 1–10 take 初, 11–19 take 十, day 20 maps to
        // 二十, day 30 to 三十, and 21–29 take 廿.
        int lunarDay = calendar.toLunar().getDay() - 1;
        String lunarDayString;
        if (lunarDay < 10) {
            lunarDayString = "初" + DataDialog.getMonthChinese(lunarDay);
        } else if (lunarDay < 19) {
            lunarDayString = "十" + DataDialog.getMonthChinese(lunarDay - 10);
        } else if (lunarDay == 19) {
            lunarDayString = "二十";
        } else if (lunarDay == 29) {
            lunarDayString = "三十";
        } else {
            lunarDayString = "廿" + DataDialog.getMonthChinese(lunarDay - 20);
        }
        // Hour and minute are appended without padding, so 14:07 renders as "14点7分".
        return lunarYear + lunarMonth + lunarDayString + mGreHour + "点" + mGreMin + "分";
    }

    //将 yyyy-MM-dd 转为时间戳
    public static long getStringToDate(String time) {
        // Midnight of the parsed day in the default time zone; on a parse failure the current time
        // is returned because date starts as new Date().
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    //距离指定时间戳已经过去的天数
    public static long getTimeExpend(long startTime) {
        // Whole days since the timestamp, truncated; a timestamp less than a day old gives 0, and
        // one in the future gives zero or a negative count.
        return (new Date().getTime() - startTime) / (1000 * 60 * 60 * 24);
    }

    public static String getTimeToString(long lTime) {
        Date d = new Date(lTime);
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        String y = simpleDate.format(d);
        String[] x = y.split("-");
        String english = "";
        // Chinese output drops leading zeros, as in "2023年3月5日"; any other language gives
        // "Mar.5.2023".
        if ("zh".equals(localeLanguage())) {
            return x[0] + "年" + Integer.parseInt(x[1]) + "月" + Integer.parseInt(x[2]) + "日";
        } else {
            switch (Integer.parseInt(x[1])) {
                case 1:
                    english = "Jan";
                    break;
                case 2:
                    english = "Feb";
                    break;
                case 3:
                    english = "Mar";
                    break;
                case 4:
                    english = "Apr";
                    break;
                case 5:
                    english = "May";
                    break;
                case 6:
                    english = "Jun";
                    break;
                case 7:
                    english = "Jul";
                    break;
                case 8:
                    english = "Aug";
                    break;
                case 9:
                    english = "Sep";
                    break;
                case 10:
                    english = "Oct";
                    break;
                case 11:
                    english = "Nov";
                    break;
                case 12:
                    english = "Dec";
                    break;
            }
            return english + "." + Integer.parseInt(x[2]) + "." + Integer.parseInt(x[0]);
        }
    }

    //当前月份 MM
    public static String getToday() {
        // Two-digit month of the current date in the default locale, such as "03".
        String month = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        Log.e("1902", "englishDate: " + month);
        return month;
    }


    public static String getWeekTwo(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = null;
        Calendar cal = Calendar.getInstance();
        try {
            dt = sdf.parse(date);
            cal.setTime(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing fails, cal keeps the current time, so today's weekday is returned.
        String week = "星期";
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            week += "天";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            week += "一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            week += "二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            week += "三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            week += "四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            week += "五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            week += "六";
        }

        return week;
    }


    /**
     * fieldIndex picks a field of "yyyy年M月d日H点m分": 0 year, 1 month, 2 day, 3 hour, 4 minute. For
     * "2023年3月5日14点7分", 3 gives "14".
     */
    public static String getYearMonthDay(String currentTime, int fieldIndex) {
        // Each marker character flips its field's flag and is skipped; a character is collected
        // when its field's flag is still true and the flag of the field before it is already
        // false, which selects the text between the two markers.
        boolean isYear = true;
        boolean isMonth = true;
        boolean isDay = true;
        boolean isHour = true;
        boolean isMin = true;
        String result = "";
        // A leading empty element from the empty-regex split only appends an empty string, so
        // either runtime shape gives the same result; an index outside 0 to 4 returns "".
        String[] chars = currentTime.split("");
        for (String s : chars) {
            if (s.equals("年")) {
                isYear = false;
                continue;
            }
            if (s.equals("月")) {
                isMonth = false;
                continue;
            }
            if (s.equals("日")) {
                isDay = false;
                continue;
            }
            if (s.equals("点")) {
                isHour = false;
                continue;
            }
            if (s.equals("分")) {
                isMin = false;
                continue;
            }
            if (fieldIndex == 0) {
                if (isYear) {
                    result = result + s;
                    continue;
                }
            }
            if (fieldIndex == 1) {
                if (isMonth) {
                    if (!isYear) {
                        result = result + s;
                        continue;
                    }
                }
            }
            if (fieldIndex == 2) {
                if (isDay) {
                    if (!isMonth) {
                        result = result + s;
                        continue;
                    }
                }
            }

            if (fieldIndex == 3) {
                if (isHour) {
                    if (!isDay) {
                        result = result + s;
                        continue;
                    }
                }
            }

            if (fieldIndex == 4) {
                if (isMin) {
                    if (!isHour) {
                        result = result + s;
                        continue;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 根据日期是星期几返回对应下标
     */
    public static int getWeek(String time) {
        // Starting from 5, the adjustments give Sunday 4, Monday 5, Tuesday 6, Wednesday 6,
        // Thursday 5, Friday 4 and Saturday 6; a parse failure returns 5.
        int week = 5;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = null;
        Calendar cal = Calendar.getInstance();
        try {
            dt = sdf.parse(time);
            cal.setTime(dt);
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                week -= 1;
            }

            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                week += 0;
            }

            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                week += 1;
            }

            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                week += 1;
            }

            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                week += 0;
            }

            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                week -= 1;
            }

            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                week += 1;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return week;
    }

    //星期几的全称
    public static String getWeek(Date date) {
        // The full weekday name in the default locale, such as "Sunday" under an English locale.
        return new SimpleDateFormat("EEEE").format(date);
    }


    // get md5 value (32bit)
    public static String md5(String string) {
        // TextUtils.isEmpty treats null as empty, so both null and "" return "" without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so the same text hashes the same way
            // only where that charset matches.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, and padding to two
                // digits keeps the result at exactly 32 lowercase hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 转往开系统设置界面
     */
    public static void toSetting(FragmentActivity activity) {
        ApplicationInfo appInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // From Lollipop on, the app's notification settings are opened; the extras carry the
            // package and uid under both the Settings keys and the plain app_package and app_uid
            // keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 0);
            } else {
                Intent intent;
                // API 19 opens an application details page for a fixed package URI, and older
                // versions open the general settings screen.
                if (Build.VERSION.SDK_INT == 19) {
                    intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:com.xxnr7.n48.e1r"));
                } else {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                }
                activity.startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivityForResult(intent, 0);
        }
    }


    /**
     * 是否显示广告
     */
    public static boolean isShowAd() {
        //判断是否是审核状态
        if (BFYMethod.isReviewState()) {
            //处于审核状态
            return false;
        }

        //判断是否开启广告
        if (!BFYMethod.isShowAdState()) {
            //开启了不显示广告
            return false;
        }

        // Ads show only when review state is off and the online ad switch is on.
        return true;
    }


    /**
     * 是否为VIP：不显示广告或已购买时为 true
     */
    public static boolean isVip() {
        // True whenever isShowAd is false, which includes the review state, or when the stored
        // isPro flag is set.
        if (!isShowAd() || PreferenceUtil.getBoolean("isPro", false)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 获取原价
     */
    public static String getOriginPrice() {
        // Online parameter original_price, with "38" as the default; prices are returned as
        // strings for callers to parse.
        return BFYConfig.getOtherParamsForKey("original_price", "38");
    }


    /**
     * Online parameter buy_one with default "0.5", read the same way as getOriginPrice.
     */
    public static String getPriceOne() {
        return BFYConfig.getOtherParamsForKey("buy_one", "0.5");
    }

    /**
     * Online parameter oneMoney with default "0.2".
     */
    public static String getPrice() {
        return BFYConfig.getOtherParamsForKey("oneMoney", "0.2");
    }

    public static String getTitle(int type) {
        // Category index to label: 0 is all, 1 to 7 are specific categories, and any other value,
        // including negative ones, gives 事件.
        switch (type) {
            case 0:
                return "全部";
            case 1:
                return "工作";
            case 2:
                return "学习";
            case 3:
                return "娱乐";
            case 4:
                return "节日";
            case 5:
                return "爱情";
            case 6:
                return "生活";
            case 7:
                return "生日";
            default:
                return "事件";
        }
    }

    /**
     * 返回重复类型
     */
    public static int getRepeat(String mRepeatString) {
        // Inverse of the labels used by getGapCount: null, empty and unknown strings give 0, which
        // that method renders in the default year-month-day layout.
        if (mRepeatString == null || mRepeatString.equals("")) {
            return 0;
        } else if (mRepeatString.equals("月日时分秒")) {
            return 2;
        } else if (mRepeatString.equals("日时分秒")) {
            return 3;
        } else if (mRepeatString.equals("时分秒")) {
            return 4;
        }
        return 0;
    }


    /**
     * 时间戳转为 yyyy.MM.dd.HH.mm
     */
    public static String timeStamp2Date(long timeStamp) {
        // Produces the dotted layout that getGapCountTimeTwo and parseServerTime's default pattern
        // read, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        Date date = new Date(timeStamp);
        return sdf.format(date);
    }


    /**
     * 获取app版本号
     */
    public static int getVersionCode(Context mContext) {
        // Returns 0 when the package lookup fails; versionCode is the legacy int field of
        // PackageInfo.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }



    /**
     * 获取app版本名称
     */
    public static String getVersionName(Context mContext) {
        // Returns "" when the package lookup fails.
        String name = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            name = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }


    public static Bitmap viewConversionBitmap(View v) {
        // Uses the view's current size, so an unmeasured view gives zero dimensions and
        // Bitmap.createBitmap throws IllegalArgumentException.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Laying out at the origin before drawing moves the view in its parent until the next
        // layout pass.
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }


    public static int returnNumber(String string) {
        // Every character except the last is kept and parsed: "12天" gives 12; a single character
        // or an empty string gives -1, and a non-digit remainder throws NumberFormatException.
        String[] x = string.split("");
        String number = "";
        if (x.length > 1) {
            for (int i = 0; i < (x.length - 1); i++) {
                if (!x[i].equals("")) {
                    number = number + x[i];
                }
            }
        }

        if (!number.equals("")) {
            return Integer.valueOf(number);
        }

        return -1;
    }


    /**
     * Receives whether the parameter fetch reported success.
     */
    public interface IDaHangHaiParamsCallback {
        void onResult(boolean success);
    }


    /**
     * 拉取在线参数，完成后回调
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        String otherParamsForKey = BFYConfig.getOtherParamsForKey("update_version", "");
        // Whether update_version is empty is read before the fetch, so a value that arrives with
        // this fetch does not change this call's decision.
        boolean finalSetAudit = otherParamsForKey.equals("");
        // The server timestamp is fetched first; if that fails, the device clock in seconds is
        // used instead, and either way the callback runs before isAudit is written.
        BFYRequest.getTimeStamp((success, timeStamp) -> {
            if (success) {
                BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), success1 -> {
                    Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                    callback.onResult(success1);
                    if (finalSetAudit) {
                        PreferenceUtil.put("isAudit", false);
                    }
                });
            } else {
                BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), success12 -> {
                    callback.onResult(success12);
                    if (finalSetAudit) {
                        PreferenceUtil.put("isAudit", false);
                    }
                });
            }
        });
    }


    public static int isDateOneBigger(String str1, String str2) {
        int result = 0;
        // DateFormat.parse reads only as much text as the pattern needs, so "2023-03-05" and
        // "2023-03-20" compare equal and return 0; later gives 1, earlier 2.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves a null Date here and throws NullPointerException.
        if (dt1.getTime() > dt2.getTime()) {
            result = 1;
        } else if (dt1.getTime() < dt2.getTime()) {
            result = 2;
        } else {
            result = 0;
        }
        return result;

    }

    public static String isDateOneBiggerDate(String str1, String str2) {
        String word = "大于";
        // The first argument is the Chinese form, rebuilt with seconds fixed at 00, while str2
        // must already be in yyyy.MM.dd.HH.mm.ss form.
        String x = getYearMonthDay(str1, 0) + "." + getYearMonthDay(str1, 1) + "." + getYearMonthDay(str1, 2) + "." + getYearMonthDay(str1, 3) +
                "." + getYearMonthDay(str1, 4) + ".00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(x);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        if (dt1.getTime() >= dt2.getTime()) {
            if (dt1.getTime() == dt2.getTime()) {
                word = "等于";
            } else {
                word = "大于";
            }
        } else {
            word = "小于";
        }

        // This comparison decides the returned word: "2023年3月5日14点7分" against
        // "2023.03.05.14.07.00" gives 等于, and a later first time gives 大于.
        long start = dt1.getTime();
        long end = dt2.getTime();
        if (start < end) {
            word = "小于";
        } else if (start == end) {
            word = "等于";
        } else {
            word = "大于";
        }

        return word;
    }

    public static int getOvulationRate(String startTime, int mLevel) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(startTime);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Weekday adjustments to mLevel: Sunday -1, Monday +2, Tuesday 0, Wednesday +1
            // (Calendar.WEDNESDAY is 4), Thursday +2, Friday 0, Saturday -2; a parse failure
            // returns mLevel unchanged.
            int week = c.get(Calendar.DAY_OF_WEEK);
            if (week == Calendar.SUNDAY) {        //周天
                mLevel -= 1;
            }
            if (week == Calendar.MONDAY) {        //周一
                mLevel += 2;
            }
            if (week == Calendar.TUESDAY) {    //周二
                mLevel = mLevel + 0;
            }
            if (week == Calendar.WEDNESDAY) {    //周三
                mLevel = mLevel + (week - 3);
            }
            if (week == Calendar.THURSDAY) {    //周四
                mLevel += 2;
            }
            if (week == Calendar.FRIDAY) {        //周五
                mLevel = mLevel + 0;
            }
            if (week == Calendar.SATURDAY) {        //周六
                mLevel -= 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return mLevel;
    }

    public static String spitRemindtime(String time, int i) {
        // Index 0 gives the year part, 1 the month part and any other value the third part, so
        // "2023.03.05" with 2 gives "05".
        String[] spit = time.split("\\.");
        if (i == 0) {
            return spit[0];
        }

        if (i == 1) {
            return spit[1];
        }
        return spit[2];
    }


    /**
     * 判断通知权限是否已开启，未开启时首次提示后10天内不再提示
     */
    public static boolean isNotification(FragmentActivity activity) {

        // Returns true when notifications are enabled or when the last prompt was under ten days
        // ago, so callers cannot tell the two cases apart.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        if (isOpened) return true;

        long mFirstSetNotificationTime = getFirstSetNotificationDate();
        // With no stored timestamp, the current time is saved and false is returned, so the first
        // check after install prompts.
        if (mFirstSetNotificationTime == 0) {
            setFirstSetNotificationDate(new Date().getTime());
            return false;
        }

        if (CommonUtil.getTimeExpend(mFirstSetNotificationTime) < 10) {
            return true;
        }
        // After ten days the timestamp is renewed, which allows at most one false result in each
        // ten-day window.
        setFirstSetNotificationDate(new Date().getTime());

        return false;
    }

    public static void showToast(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setFirstSetNotificationDate(long time) {
        // Writes the key read by getFirstSetNotificationDate; storing 0 makes isNotification treat
        // the next check as the first prompt.
        PreferenceUtil.putLong(FirstSetNotificationDate, time);
    }


    /**
     * 合成图片
     */
    public static Bitmap toConformBitmap(Bitmap bm1, Bitmap bm2) {
        int w1 = bm1.getWidth();
        int w2 = bm2.getWidth();
        int h1 = bm1.getHeight();
        int h2 = bm2.getHeight();
        int w = w1;
        // The result has bm1's width and both heights stacked: 100x50 over 80x30 gives 100x80, and
        // a wider bm2 is cut off at bm1's width.
        int h = h1 + h2;
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(bm1, 0, 0, null);//在 0，0坐标开始画入
        cv.drawBitmap(bm2, 0, h1, null);// 在 0，h1(top)坐标开始画入
        // A narrower bm2 leaves a strip at its right, here 20x30 at (80, 50), which is filled with
        // white.
        if (w2 < w) {
            Bitmap newb2 = Bitmap.createBitmap(w - w2, h2, Bitmap.Config.ARGB_8888);// 创建剩余空间大小的位图
            Canvas cv2 = new Canvas(newb2);
            cv2.drawColor(Color.WHITE);
            cv.drawBitmap(newb2, w2, h1, null);//向剩余空间填充白色
        }
        cv.save();// 保存
        cv.restore();// 存储
        // Both inputs are recycled, so callers must not use them after this returns.
        bm1.recycle();
        bm2.recycle();
        return newb;
    }


    //-----------------------------------------------时间转换(多语言)---------------------------------------------//

    public static String localeLanguage() {
        // Only a stored "zh" selects Chinese; any other value, including unset, gives "en".
        String mLanguage = PreferenceUtil.getString("language", "");
        if (mLanguage.equals("zh")) {
            return "zh";
        } else {
            return "en";
        }
    }

    //将特定格式 yyyy-MM-dd转为英文
    public static String transMonthToEnglish(String startTime) {
        String english = "";
        String[] x = startTime.split("-");
        // Month numbers outside 1 to 12 leave the English label empty.
        switch (Integer.parseInt(x[1])) {
            case 1:
                english = "Jan";
                break;
            case 2:
                english = "Feb";
                break;
            case 3:
                english = "Mar";
                break;
            case 4:
                english = "Apr";
                break;
            case 5:
                english = "May";
                break;
            case 6:
                english = "Jun";
                break;
            case 7:
                english = "Jul";
                break;
            case 8:
                english = "Aug";
                break;
            case 9:
                english = "Sep";
                break;
            case 10:
                english = "Oct";
                break;
            case 11:
                english = "Nov";
                break;
            case 12:
                english = "Dec";
                break;
        }
        // Chinese gives the unpadded month, such as "3月"; English gives the uppercase
        // abbreviation, such as "MAR".
        if ("zh".equals(localeLanguage())) {
            return Integer.parseInt(x[1]) + "月";
        } else {
            return english.toUpperCase();
        }

    }

    //将特定格式 yyyy-MM-dd转为英文
    public static String transMonthOfYearToEnglish(String startTime) {
        String english = "";
        String[] x = startTime.split("-");
        switch (Integer.parseInt(x[1])) {
            case 1:
                english = "Jan";
                break;
            case 2:
                english = "Feb";
                break;
            case 3:
                english = "Mar";
                break;
            case 4:
                english = "Apr";
                break;
            case 5:
                english = "May";
                break;
            case 6:
                english = "Jun";
                break;
            case 7:
                english = "Jul";
                break;
            case 8:
                english = "Aug";
                break;
            case 9:
                english = "Sep";
                break;
            case 10:
                english = "Oct";
                break;
            case 11:
                english = "Nov";
                break;
            case 12:
                english = "Dec";
                break;
        }
        // "2023-03-05" gives "2023年3月" in Chinese and "Mar.2023" in English.
        if ("zh".equals(localeLanguage())) {
            return x[0] + "年" + Integer.parseInt(x[1]) + "月";
        } else {
            return english + "." + x[0];
        }
    }

    //将特定格式 yyyy-MM-dd转为英文+日期
    public static String transRecordTitleDayToEnglish(String startTime) {
        String english = "";
        String[] x = startTime.split("-");
        switch (Integer.parseInt(x[1])) {
            case 1:
                english = "Jan";
                break;
            case 2:
                english = "Feb";
                break;
            case 3:
                english = "Mar";
                break;
            case 4:
                english = "Apr";
                break;
            case 5:
                english = "May";
                break;
            case 6:
                english = "Jun";
                break;
            case 7:
                english = "Jul";
                break;
            case 8:
                english = "Aug";
                break;
            case 9:
                english = "Sep";
                break;
            case 10:
                english = "Oct";
                break;
            case 11:
                english = "Nov";
                break;
            case 12:
                english = "Dec";
                break;
        }
        if ("zh".equals(localeLanguage())) {
            // The Chinese form keeps the day as written but drops the month's zero, so
            // "2023-03-05" gives "2023年3月05日"; English gives "Mar.5.2023".
            return x[0] + "年" + Integer.parseInt(x[1]) + "月" + x[2] + "日";
        } else {
            return english + "." + Integer.parseInt(x[2]) + "." + x[0];
        }
    }

    //将特定格式 yyyy-MM-dd转为英文+日期
    public static String transTodayToEnglish(String startTime) {
        String english = "";
        String[] x = startTime.split("-");
        switch (Integer.parseInt(x[1])) {
            case 1:
                english = "Jan";
                break;
            case 2:
                english = "Feb";
                break;
            case 3:
                english = "Mar";
                break;
            case 4:
                english = "Apr";
                break;
            case 5:
                english = "May";
                break;
            case 6:
                english = "Jun";
                break;
            case 7:
                english = "Jul";
                break;
            case 8:
                english = "Aug";
                break;
            case 9:
                english = "Sep";
                break;
            case 10:
                english = "Oct";
                break;
            case 11:
                english = "Nov";
                break;
            case 12:
                english = "Dec";
                break;
        }

        // "2023-03-05" gives "3月5日" in Chinese and "Mar.5" in English.
        if (localeLanguage().equals("zh")) {
            return Integer.parseInt(x[1]) + "月" + Integer.parseInt(x[2]) + "日";
        } else {
            return english + "." + Integer.parseInt(x[2]);
        }
    }


    //将特定格式yyyy-MM-dd转化为 yyyy-M-d

    public static String transDate(String date) {
        String[] word = date.split("-");
        // "2023-03-05" becomes "2023-3-5"; non-numeric parts throw NumberFormatException.
        return word[0] + "-" + Integer.parseInt(word[1]) + "-" + Integer.parseInt(word[2]);

    }

    // 时间格式化
    public static Date parseServerTime(String aDate, String aPattern) {
        // A null or empty pattern falls back to the dotted minute layout that timeStamp2Date
        // produces.
        if (aPattern == null || aPattern.isEmpty()) {
            aPattern = "yyyy.MM.dd.HH.mm";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(aPattern, Locale.CHINESE);
        // The text is read as GMT+8 whatever the device zone, so "2023.03.05.14.07" is the instant
        // 06:07 UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            return sdf.parse(aDate);
        } catch (Exception e) {
            // Any failure, including a null or unparsable string, returns the current time rather
            // than throwing.
            return new Date();
        }
    }
}
