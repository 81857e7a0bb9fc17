/*
 * Answers calendar questions about a solar date: its festivals, its lunar date packed into one
 * int, and solar-term days. LunarTable does the arithmetic, and this class matches its results
 * against fixed festival tables. getFestival converts the date once and then checks, in this
 * order, lunar festivals, 除夕, 清明 and solar festivals, joining the names in that order.
 * festivalDates is built once, when the class loads, by running the same tables forward over
 * 1900-2100, so it lists the dates that getFestival would name.
 */
package common.calendar.perpetual.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Lunar dates, solar terms and festivals for the perpetual calendar, on the LunarTable engine.
 */
public class LunarCalendar {

    /**
     * These fields hold the same array objects as LunarTable, not copies, so writing into an
     * element here changes the engine's names too.
     */
    public static final String[] gan = LunarTable.GAN;
    public static final String[] zhi = LunarTable.ZHI;

    /** Lunar month names without 月, month 1 at index 0. */
    public static final String[] monthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    /** Solar festivals, "M-d" then the name. */
    private static final String[] SOLAR_FESTIVALS = {
            "1-1", "元旦", "2-14", "情人节", "3-8", "妇女节", "3-12", "植树节", "4-1", "愚人节",
            "5-1", "劳动节", "5-4", "青年节", "6-1", "儿童节", "7-1", "建党节", "8-1", "建军节",
            "9-10", "教师节", "10-1", "国庆节", "12-24", "平安夜", "12-25", "圣诞节"};

    /** Lunar festivals, "M-d" of an ordinary month then the name; 除夕 is the last day of 腊月. */
    private static final String[] LUNAR_FESTIVALS = {
            "1-1", "春节", "1-15", "元宵节", "2-2", "龙抬头", "5-5", "端午节", "7-7", "七夕节",
            "7-15", "中元节", "8-15", "中秋节", "9-9", "重阳节", "12-8", "腊八节", "12-23", "小年"};

    private static final String CHU_XI = "除夕";
    private static final String QING_MING = "清明节";
    /** 清明 is solar term 6 (0 = 小寒). */
    private static final int TERM_QING_MING = 6;

    /** Every solar date 1900-2100 that getFestival names, as "yyyy.M.d" without padding. */
    public static final String[] festivalDates = buildFestivalDates();

    /** The festivals of a solar date, joined by a space, or "" when there is none. */
    public String getFestival(int y, int m, int d) {
        StringBuilder result = new StringBuilder();
        // lunar is {year, month, day, leap flag}. Only ordinary months are matched against
        // LUNAR_FESTIVALS, so the 15th of a leap eighth month is not 中秋节.
        int[] lunar = LunarTable.solarToLunar(y, m, d);
        if (lunar[3] == 0) {
            String key = lunar[1] + "-" + lunar[2];
            for (int i = 0; i < LUNAR_FESTIVALS.length; i += 2) {
                if (LUNAR_FESTIVALS[i].equals(key)) {
                    append(result, LUNAR_FESTIVALS[i + 1]);
                }
            }
        }
        // 除夕 is the last day of the year's final month. In a year whose leap month is 12 that is
        // the end of 闰腊月, so the leap flag must match. For example, if the leap 腊月 has 29 days,
        // day 29 of the ordinary 腊月 has flag 0 while the year has leap 12, the two sides differ,
        // and no 除夕 is added.
        if (lunar[1] == 12 && lunar[2] == lastDayOfTwelfthMonth(lunar[0]) && (lunar[3] == 1) == (LunarTable.leapMonth(lunar[0]) == 12)) {
            append(result, CHU_XI);
        }
        // The month test works out to 6 / 2 + 1 = 4, so 清明 is only looked for in April. The year
        // check is needed because termDay indexes solarTermInfo, which has rows only for
        // 1900-2100.
        if (y >= 1900 && y <= 2100 && m == TERM_QING_MING / 2 + 1 && d == LunarTable.termDay(y, TERM_QING_MING)) {
            append(result, QING_MING);
        }
        // The key is unpadded to match the table: month 3, day 8 gives "3-8".
        String key = m + "-" + d;
        for (int i = 0; i < SOLAR_FESTIVALS.length; i += 2) {
            if (SOLAR_FESTIVALS[i].equals(key)) {
                append(result, SOLAR_FESTIVALS[i + 1]);
            }
        }
        return result.toString();
    }

    /** The lunar date of a solar date packed as yyyymmdd (a leap month gives its own number). */
    public int solarToLunar(int y, int m, int d) {
        int[] lunar = LunarTable.solarToLunar(y, m, d);
        // The leap flag is dropped, so a day in a leap month packs the same as in the ordinary
        // month. For example, lunar year 1999, month 8, day 15 gives 19990815.
        return lunar[0] * 10000 + lunar[1] * 100 + lunar[2];
    }

    /** The day of the month of solar term n (0 = 小寒, 2 = 立春 .. 23 = 冬至) in year y. */
    public int getTermDay(int y, int n) {
        return LunarTable.termDay(y, n);
    }

    public int yearDays(int y) {
        return LunarTable.yearDays(y);
    }

    public int monthDays(int y, int m) {
        return LunarTable.monthDays(y, m);
    }

    public static int leapMonth(int y) {
        return LunarTable.leapMonth(y);
    }

    public int leapDays(int y) {
        return LunarTable.leapDays(y);
    }

    /**
     * A space goes before every name except the first, so one festival comes back bare and two
     * come back as "春节 情人节".
     */
    private static void append(StringBuilder result, String name) {
        if (result.length() > 0) {
            result.append(" ");
        }
        result.append(name);
    }

    /** The last day of lunar year y: the end of 腊月, or of 闰腊月 when the year has it. */
    private static int lastDayOfTwelfthMonth(int y) {
        // getFestival and buildFestivalDates both call this, so the 除夕 they produce is the same
        // day.
        return LunarTable.leapMonth(y) == 12 ? LunarTable.leapDays(y) : LunarTable.monthDays(y, 12);
    }

    /**
     * This runs during class initialization, when festivalDates is assigned. The festival arrays
     * must therefore stay declared above festivalDates, or they would still be null here.
     */
    private static String[] buildFestivalDates() {
        List<String> dates = new ArrayList<>();
        for (int y = 1900; y <= 2100; y++) {
            for (int i = 0; i < SOLAR_FESTIVALS.length; i += 2) {
                dates.add(y + "." + SOLAR_FESTIVALS[i].replace('-', '.'));
            }
            // 清明 is stored as April plus that year's term day, matching the rule getFestival
            // applies.
            dates.add(y + "." + (TERM_QING_MING / 2 + 1) + "." + LunarTable.termDay(y, TERM_QING_MING));
            for (int i = 0; i < LUNAR_FESTIVALS.length; i += 2) {
                String[] md = LUNAR_FESTIVALS[i].split("-");
                // Lunar festivals are converted from the ordinary month of lunar year y, just as
                // getFestival matches only ordinary months.
                addSolar(dates, LunarTable.lunarToSolar(y, Integer.parseInt(md[0]), Integer.parseInt(md[1]), false));
            }
            // When the year has a leap 腊月, isLeap is true and the last day is taken from the leap
            // month, as in lastDayOfTwelfthMonth.
            addSolar(dates, LunarTable.lunarToSolar(y, 12, lastDayOfTwelfthMonth(y), LunarTable.leapMonth(y) == 12));
        }
        return dates.toArray(new String[0]);
    }

    private static void addSolar(List<String> dates, int[] solar) {
        // A date late in lunar 2100 can fall in solar 2101, so such dates are dropped to keep the
        // list within 1900-2100.
        if (solar[0] <= 2100) {
            dates.add(solar[0] + "." + solar[1] + "." + solar[2]);
        }
    }
}
