// Stand-in for the maker's SDK configuration (com.raldator.zh.bafenyilib.config.BFYConfig): keeps
// the app and the values it was initialised with. The online parameters come from the maker's
// server, which is not available, so each one answers the caller's default, but for "festival",
// whose dates are computed here with the project's lunar engine.
package com.raldator.zh.bafenyilib.config;

import android.app.Application;

import com.google.gson.JsonObject;

import common.calendar.perpetual.base.LunarTable;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BFYConfig {

    private static Application app;
    private static String appId = "";
    private static String appSecret = "";
    private static String versionCode = "0";

    public static void setApp(Application application) {
        app = application;
    }

    /**
     * The app given to setApp or init; null before either ran.
     */
    public static Application getApp() {
        return app;
    }

    public static void init(String packageName, String appName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        init(packageName, appName, appId, appSecret, versionName, versionCode, channel, "", application);
    }

    public static void init(String packageName, String appName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, String oaid,
                            Application application) {
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
        BFYConfig.versionCode = versionCode;
        app = application;
    }

    /**
     * The online parameter of this key. No server answers, so it is the caller's default; the
     * festival dates of the current year are computed.
     */
    public static String getOtherParamsForKey(String key, String defaultValue) {
        if ("festival".equals(key)) {
            return festivalDates(Calendar.getInstance().get(Calendar.YEAR));
        }
        return defaultValue;
    }

    /**
     * The dates of the 38 festivals of CommonUtil.Festival, in that order, as
     * {"day1":"yyyy-M-d",...,"day38":...} without zero padding: the festivals of the given year, and
     * for the last two (元旦, 春节) those of the next year. Lunar festivals, 小年 (腊月廿三) and 除夕 come
     * from the lunar engine, 清明 and 冬至 from its solar-term table; the rest are fixed dates or
     * weekday rules. year: 1900..2099.
     */
    static String festivalDates(int year) {
        // 母亲节: second Sunday of May; 父亲节: third Sunday of June; 感恩节: fourth Thursday of November.
        int[][] weekdayRules = {{5, Calendar.SUNDAY, 2}, {6, Calendar.SUNDAY, 3}, {11, Calendar.THURSDAY, 4}};
        int[][] weekdayDates = new int[3][];
        for (int i = 0; i < weekdayRules.length; i++) {
            int firstDayOfWeek = new GregorianCalendar(year, weekdayRules[i][0] - 1, 1).get(Calendar.DAY_OF_WEEK);
            int day = 1 + (weekdayRules[i][1] - firstDayOfWeek + 7) % 7 + (weekdayRules[i][2] - 1) * 7;
            weekdayDates[i] = new int[]{year, weekdayRules[i][0], day};
        }
        // 复活节: Western Easter Sunday (anonymous Gregorian computus).
        int a = year % 19, b = year / 100, c = year % 100, d = b / 4, e = b % 4;
        int f = (b + 8) / 25, g = (b - f + 1) / 3, h = (19 * a + b - d - g + 15) % 30;
        int i0 = c / 4, k = c % 4, l = (32 + 2 * e + 2 * i0 - h - k) % 7, m = (a + 11 * h + 22 * l) / 451;
        int[] easter = {year, (h + l - 7 * m + 114) / 31, (h + l - 7 * m + 114) % 31 + 1};
        // 除夕: the day before 春节.
        int[] springFestival = LunarTable.lunarToSolar(year, 1, 1, false);
        GregorianCalendar eve = new GregorianCalendar(springFestival[0], springFestival[1] - 1, springFestival[2]);
        eve.add(Calendar.DAY_OF_MONTH, -1);
        int[][] dates = {
                {year, 1, 1},                                     // 元旦
                LunarTable.lunarToSolar(year - 1, 12, 23, false), // 小年
                {eve.get(Calendar.YEAR), eve.get(Calendar.MONTH) + 1, eve.get(Calendar.DAY_OF_MONTH)}, // 除夕
                springFestival,                                   // 春节
                LunarTable.lunarToSolar(year, 1, 15, false),      // 元宵节
                {year, 2, 14},                                    // 情人节
                {year, 3, 7},                                     // 女生节
                {year, 3, 8},                                     // 妇女节
                {year, 3, 12},                                    // 植树节
                {year, 4, 1},                                     // 愚人节
                {year, 4, LunarTable.termDay(year, 6)},           // 清明节
                easter,                                           // 复活节
                {year, 4, 13},                                    // 泼水节
                {year, 5, 1},                                     // 劳动节
                {year, 5, 4},                                     // 五四青年节
                weekdayDates[0],                                  // 母亲节
                {year, 6, 1},                                     // 儿童节
                weekdayDates[1],                                  // 父亲节
                LunarTable.lunarToSolar(year, 5, 5, false),       // 端午节
                {year, 6, 26},                                    // 国际禁毒日
                {year, 7, 1},                                     // 建党节
                {year, 8, 1},                                     // 建军节
                LunarTable.lunarToSolar(year, 7, 7, false),       // 七夕节
                {year, 9, 3},                                     // 抗战胜利纪念日
                {year, 9, 10},                                    // 教师节
                {year, 9, 30},                                    // 烈士纪念日
                LunarTable.lunarToSolar(year, 8, 15, false),      // 中秋节
                {year, 10, 1},                                    // 国庆节
                LunarTable.lunarToSolar(year, 9, 9, false),       // 重阳节
                {year, 10, 31},                                   // 万圣节
                {year, 11, 11},                                   // 光棍节
                weekdayDates[2],                                  // 感恩节
                {year, 12, 13},                                   // 国家公祭日
                {year, 12, LunarTable.termDay(year, 23)},         // 冬至
                {year, 12, 24},                                   // 平安夜
                {year, 12, 25},                                   // 圣诞节
                {year + 1, 1, 1},                                 // 元旦 (next year)
                LunarTable.lunarToSolar(year + 1, 1, 1, false)    // 春节 (next year)
        };
        JsonObject json = new JsonObject();
        for (int i = 0; i < dates.length; i++) {
            json.addProperty("day" + (i + 1), dates[i][0] + "-" + dates[i][1] + "-" + dates[i][2]);
        }
        return json.toString();
    }

    /**
     * The newest version on the server. With no server it is the version the app was
     * initialised with, so no update is offered.
     */
    public static String getUpdateVersion() {
        return versionCode;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    /**
     * The ad server's address, an online parameter: there is none.
     */
    public static String getAdServer() {
        return "";
    }

    /**
     * When the online parameters were last fetched: never.
     */
    public static String getLastUpdateTime() {
        return "0";
    }
}
