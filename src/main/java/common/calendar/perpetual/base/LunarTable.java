/*
 * Converts between Gregorian and lunar dates for lunar years 1899-2100 and reads solar-term days,
 * all from two packed tables. A static block turns lunarInfo into YEAR_START, the day count at
 * which each lunar year begins. solarToLunar finds the year by scanning YEAR_START and then walks
 * that year's months, while lunarToSolar adds month lengths forward from a year start. Dates
 * travel as days since 1970-01-01 through toEpochDay and fromEpochDay, so no java.time or Calendar
 * class is involved. Every month and year length comes from bit tests on info(y), so the range
 * 1899..2100 limits every public method.
 */
package common.calendar.perpetual.base;

/**
 * The lunar calendar engine: the month table and the solar-term table for 1900-2100, and the
 * solar/lunar conversion that LunarCalendar, Calendarist and CalendaristUtils call.
 */
public class LunarTable {

    /**
     * One entry per lunar year 1900-2100, indexed year - 1900. Bit 0x8000 >> (m - 1) set: month m
     * has 30 days, else 29. Low nibble: the leap month (0 = none). Bit 0x10000 set: the leap month
     * has 30 days, else 29.
     */
    public static final int[] lunarInfo = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900-1909
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910-1919
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920-1929
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930-1939
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940-1949
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950-1959
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960-1969
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970-1979
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980-1989
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990-1999
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000-2009
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010-2019
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020-2029
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030-2039
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040-2049
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050-2059
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060-2069
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070-2079
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080-2089
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a4d0, 0x0d150, 0x0f252, // 2090-2099
            0x0d520 // 2100
    };

    /**
     * Lunar year 1899 in the same layout (no leap month). Its twelfth month covers solar
     * 1900-01-01..1900-01-30, the days before the table's first new year.
     */
    private static final int LUNAR_INFO_1899 = 0x0ab50;

    /**
     * The 24 solar terms of each solar year 1900-2100, indexed year - 1900. Six groups of five hex
     * digits; each group, read as a decimal number, has six digits cut 1,2,1,2 into the days of
     * four terms, from 小寒 (term 0) to 冬至 (term 23).
     */
    public static final String[] solarTermInfo = {
            "9778397bd097c36b0b6fc9274c91aa", "97b6b97bd19801ec9210c965cc920e", "97bcf97c3598082c95f8c965cc920f", // 1900-1902
            "97bd0b06bdb0722c965ce1cfcc920f", "b027097bd097c36b0b6fc9274c91aa", "97b6b97bd19801ec9210c965cc920e", // 1903-1905
            "97bcf97c359801ec95f8c965cc920f", "97bd0b06bdb0722c965ce1cfcc920f", "b027097bd097c36b0b6fc9274c91aa", // 1906-1908
            "97b6b97bd19801ec9210c965cc920e", "97bcf97c359801ec95f8c965cc920f", "97bd0b06bdb0722c965ce1cfcc920f", // 1909-1911
            "b027097bd097c36b0b6fc9274c91aa", "9778397bd19801ec9210c965cc920e", "97b6b97bd19801ec95f8c965cc920f", // 1912-1914
            "97bd09801d98082c95f8e1cfcc920f", "97bd097bd097c36b0b6fc9210c8dc2", "9778397bd197c36c9210c9274c91aa", // 1915-1917
            "97b6b97bd19801ec95f8c965cc920e", "97bd09801d98082c95f8e1cfcc920f", "97bd097bd097c36b0b6fc9210c8dc2", // 1918-1920
            "9778397bd097c36c9210c9274c91aa", "97b6b97bd19801ec95f8c965cc920e", "97bcf97c3598082c95f8e1cfcc920f", // 1921-1923
            "97bd097bd097c36b0b6fc9210c8dc2", "9778397bd097c36c9210c9274c91aa", "97b6b97bd19801ec9210c965cc920e", // 1924-1926
            "97bcf97c3598082c95f8c965cc920f", "97bd097bd097c35b0b6fc920fb0722", "9778397bd097c36b0b6fc9274c91aa", // 1927-1929
            "97b6b97bd19801ec9210c965cc920e", "97bcf97c3598082c95f8c965cc920f", "97bd097bd097c35b0b6fc920fb0722", // 1930-1932
            "9778397bd097c36b0b6fc9274c91aa", "97b6b97bd19801ec9210c965cc920e", "97bcf97c359801ec95f8c965cc920f", // 1933-1935
            "97bd097bd097c35b0b6fc920fb0722", "9778397bd097c36b0b6fc9274c91aa", "97b6b97bd19801ec9210c965cc920e", // 1936-1938
            "97bcf97c359801ec95f8c965cc920f", "97bd097bd097c35b0b6fc920fb0722", "9778397bd097c36b0b6fc9274c91aa", // 1939-1941
            "97b6b97bd19801ec9210c965cc920e", "97bcf97c359801ec95f8c965cc920f", "97bd097bd07f595b0b6fc920fb0722", // 1942-1944
            "9778397bd097c36b0b6fc9210c8dc2", "9778397bd19801ec9210c9274c920e", "97b6b97bd19801ec95f8c965cc920f", // 1945-1947
            "97bd07f5307f595b0b0bc920fb0722", "7f0e397bd097c36b0b6fc9210c8dc2", "9778397bd097c36c9210c9274c920e", // 1948-1950
            "97b6b97bd19801ec95f8c965cc920f", "97bd07f5307f595b0b0bc920fb0722", "7f0e397bd097c36b0b6fc9210c8dc2", // 1951-1953
            "9778397bd097c36c9210c9274c91aa", "97b6b97bd19801ec9210c965cc920e", "97bd07f1487f595b0b0bc920fb0722", // 1954-1956
            "7f0e397bd097c36b0b6fc9210c8dc2", "9778397bd097c36b0b6fc9274c91aa", "97b6b97bd19801ec9210c965cc920e", // 1957-1959
            "97bcf7f1487f595b0b0bb0b6fb0722", "7f0e397bd097c35b0b6fc920fb0722", "9778397bd097c36b0b6fc9274c91aa", // 1960-1962
            "97b6b97bd19801ec9210c965cc920e", "97bcf7f1487f595b0b0bb0b6fb0722", "7f0e397bd097c35b0b6fc920fb0722", // 1963-1965
            "9778397bd097c36b0b6fc9274c91aa", "97b6b97bd19801ec9210c965cc920e", "97bcf7f1487f531b0b0bb0b6fb0722", // 1966-1968
            "7f0e397bd097c35b0b6fc920fb0722", "9778397bd097c36b0b6fc9274c91aa", "97b6b97bd19801ec9210c965cc920e", // 1969-1971
            "97bcf7f1487f531b0b0bb0b6fb0722", "7f0e397bd07f595b0b6fc920fb0722", "9778397bd097c36b0b6fc9274c91aa", // 1972-1974
            "97b6b97bd19801ec9210c9274c920e", "97bcf7f0e47f531b0b0bb0b6fb0722", "7f0e397bd07f595b0b0bc920fb0722", // 1975-1977
            "9778397bd097c36b0b6fc9210c91aa", "97b6b97bd197c36c9210c9274c920e", "97bcf7f0e47f531b0b0bb0b6fb0722", // 1978-1980
            "7f0e397bd07f595b0b0bc920fb0722", "9778397bd097c36b0b6fc9210c8dc2", "9778397bd097c36c9210c9274c920e", // 1981-1983
            "97b6b7f0e47f531b0723b0b6fb0722", "7f0e37f5307f595b0b0bc920fb0722", "7f0e397bd097c36b0b6fc9210c8dc2", // 1984-1986
            "9778397bd097c36b0b70c9274c91aa", "97b6b7f0e47f531b0723b0b6fb0721", "7f0e37f1487f595b0b0bb0b6fb0722", // 1987-1989
            "7f0e397bd097c35b0b6fc9210c8dc2", "9778397bd097c36b0b6fc9274c91aa", "97b6b7f0e47f531b0723b0b6fb0721", // 1990-1992
            "7f0e27f1487f595b0b0bb0b6fb0722", "7f0e397bd097c35b0b6fc920fb0722", "9778397bd097c36b0b6fc9274c91aa", // 1993-1995
            "97b6b7f0e47f531b0723b0b6fb0721", "7f0e27f1487f531b0b0bb0b6fb0722", "7f0e397bd097c35b0b6fc920fb0722", // 1996-1998
            "9778397bd097c36b0b6fc9274c91aa", "97b6b7f0e47f531b0723b0b6fb0721", "7f0e27f1487f531b0b0bb0b6fb0722", // 1999-2001
            "7f0e397bd097c35b0b6fc920fb0722", "9778397bd097c36b0b6fc9274c91aa", "97b6b7f0e47f531b0723b0b6fb0721", // 2002-2004
            "7f0e27f1487f531b0b0bb0b6fb0722", "7f0e397bd07f595b0b0bc920fb0722", "9778397bd097c36b0b6fc9274c91aa", // 2005-2007
            "97b6b7f0e47f531b0723b0787b0721", "7f0e27f0e47f531b0b0bb0b6fb0722", "7f0e397bd07f595b0b0bc920fb0722", // 2008-2010
            "9778397bd097c36b0b6fc9210c91aa", "97b6b7f0e47f149b0723b0787b0721", "7f0e27f0e47f531b0723b0b6fb0722", // 2011-2013
            "7f0e397bd07f595b0b0bc920fb0722", "9778397bd097c36b0b6fc9210c8dc2", "977837f0e37f149b0723b0787b0721", // 2014-2016
            "7f07e7f0e47f531b0723b0b6fb0722", "7f0e37f5307f595b0b0bc920fb0722", "7f0e397bd097c35b0b6fc9210c8dc2", // 2017-2019
            "977837f0e37f14998082b0787b0721", "7f07e7f0e47f531b0723b0b6fb0721", "7f0e37f1487f595b0b0bb0b6fb0722", // 2020-2022
            "7f0e397bd097c35b0b6fc9210c8dc2", "977837f0e37f14998082b0787b06bd", "7f07e7f0e47f531b0723b0b6fb0721", // 2023-2025
            "7f0e27f1487f531b0b0bb0b6fb0722", "7f0e397bd097c35b0b6fc920fb0722", "977837f0e37f14998082b0787b06bd", // 2026-2028
            "7f07e7f0e47f531b0723b0b6fb0721", "7f0e27f1487f531b0b0bb0b6fb0722", "7f0e397bd097c35b0b6fc920fb0722", // 2029-2031
            "977837f0e37f14998082b0787b06bd", "7f07e7f0e47f531b0723b0b6fb0721", "7f0e27f1487f531b0b0bb0b6fb0722", // 2032-2034
            "7f0e397bd07f595b0b0bc920fb0722", "977837f0e37f14998082b0787b06bd", "7f07e7f0e47f531b0723b0b6fb0721", // 2035-2037
            "7f0e27f1487f531b0b0bb0b6fb0722", "7f0e397bd07f595b0b0bc920fb0722", "977837f0e37f14998082b0787b06bd", // 2038-2040
            "7f07e7f0e47f149b0723b0787b0721", "7f0e27f0e47f531b0b0bb0b6fb0722", "7f0e397bd07f595b0b0bc920fb0722", // 2041-2043
            "977837f0e37f14998082b0723b06bd", "7f07e7f0e37f149b0723b0787b0721", "7f0e27f0e47f531b0723b0b6fb0722", // 2044-2046
            "7f0e397bd07f595b0b0bc920fb0722", "977837f0e37f14898082b0723b02d5", "7ec967f0e37f14998082b0787b0721", // 2047-2049
            "7f07e7f0e47f531b0723b0b6fb0722", "7f0e37f1487f595b0b0bb0b6fb0722", "7f0e37f0e37f14898082b0723b02d5", // 2050-2052
            "7ec967f0e37f14998082b0787b0721", "7f07e7f0e47f531b0723b0b6fb0722", "7f0e37f1487f531b0b0bb0b6fb0722", // 2053-2055
            "7f0e37f0e37f14898082b0723b02d5", "7ec967f0e37f14998082b0787b06bd", "7f07e7f0e47f531b0723b0b6fb0721", // 2056-2058
            "7f0e37f1487f531b0b0bb0b6fb0722", "7f0e37f0e37f14898082b072297c35", "7ec967f0e37f14998082b0787b06bd", // 2059-2061
            "7f07e7f0e47f531b0723b0b6fb0721", "7f0e27f1487f531b0b0bb0b6fb0722", "7f0e37f0e37f14898082b072297c35", // 2062-2064
            "7ec967f0e37f14998082b0787b06bd", "7f07e7f0e47f531b0723b0b6fb0721", "7f0e27f1487f531b0b0bb0b6fb0722", // 2065-2067
            "7f0e37f0e366aa89801eb072297c35", "7ec967f0e37f14998082b0787b06bd", "7f07e7f0e47f149b0723b0787b0721", // 2068-2070
            "7f0e27f1487f531b0b0bb0b6fb0722", "7f0e37f0e366aa89801eb072297c35", "7ec967f0e37f14998082b0723b06bd", // 2071-2073
            "7f07e7f0e47f149b0723b0787b0721", "7f0e27f0e47f531b0723b0b6fb0722", "7f0e37f0e366aa89801eb072297c35", // 2074-2076
            "7ec967f0e37f14998082b0723b06bd", "7f07e7f0e37f14998083b0787b0721", "7f0e27f0e47f531b0723b0b6fb0722", // 2077-2079
            "7f0e37f0e366aa89801eb072297c35", "7ec967f0e37f14898082b0723b02d5", "7f07e7f0e37f14998082b0787b0721", // 2080-2082
            "7f07e7f0e47f531b0723b0b6fb0722", "7f0e36665b66aa89801e9808297c35", "665f67f0e37f14898082b0723b02d5", // 2083-2085
            "7ec967f0e37f14998082b0787b0721", "7f07e7f0e47f531b0723b0b6fb0722", "7f0e36665b66a449801e9808297c35", // 2086-2088
            "665f67f0e37f14898082b0723b02d5", "7ec967f0e37f14998082b0787b06bd", "7f07e7f0e47f531b0723b0b6fb0721", // 2089-2091
            "7f0e36665b66a449801e9808297c35", "665f67f0e37f14898082b072297c35", "7ec967f0e37f14998082b0787b06bd", // 2092-2094
            "7f07e7f0e47f531b0723b0b6fb0721", "7f0e26665b66a449801e9808297c35", "665f67f0e37f1489801eb072297c35", // 2095-2097
            "7ec967f0e37f14998082b0787b06bd", "7f07e7f0e47f531b0723b0b6fb0721", "7f0e27f1487f531b0b0bb0b6fb0722" // 2098-2100
    };

    /**
     * These arrays are package-private so LunarCalendar can expose them. toGanZhi indexes them
     * with n % 10 and n % 12, which always fits their lengths of 10 and 12.
     */
    static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** First and last lunar year the engine covers. */
    private static final int MIN_YEAR = 1899;
    /**
     * lunarInfo needs one entry per year 1900..MAX_YEAR, which is 201 entries. If MAX_YEAR is
     * raised without extending the table, info throws.
     */
    private static final int MAX_YEAR = 2100;

    /** Days since 1970-01-01 of the first day of each lunar year MIN_YEAR..MAX_YEAR + 1. */
    private static final int[] YEAR_START = new int[MAX_YEAR - MIN_YEAR + 2];

    static {
        // Lunar 1900-01-01 is solar 1900-01-31.
        int start = toEpochDay(1900, 1, 31) - yearDays(1899);
        // YEAR_START has one slot more than there are years. The slot for MAX_YEAR + 1 holds the
        // day after lunar 2100 ends, so solarToLunar can bound its scan with YEAR_START[year + 1]
        // and clamp to the last covered day. This block must stay below lunarInfo, because
        // yearDays reads that table and static initializers run in textual order.
        for (int y = MIN_YEAR; y <= MAX_YEAR + 1; y++) {
            YEAR_START[y - MIN_YEAR] = start;
            // Only table years are added. Year 2101 has no lunarInfo entry, so its slot gets the
            // running start without calling yearDays for it.
            if (y <= MAX_YEAR) {
                start += yearDays(y);
            }
        }
    }

    /**
     * Lunar 1899 sits outside lunarInfo and is kept only so that solar 1900-01-01..30 have a lunar
     * date. Any y outside 1899..2100 makes the array index fail with
     * ArrayIndexOutOfBoundsException.
     */
    private static int info(int y) {
        return y == 1899 ? LUNAR_INFO_1899 : lunarInfo[y - 1900];
    }

    /** The stem and branch of a cycle number: 0 gives 甲子, 36 gives 庚子. */
    public static String toGanZhi(int n) {
        // n must not be negative, because a negative remainder would index outside GAN and ZHI.
        return GAN[n % 10] + ZHI[n % 12];
    }

    /** The leap month of lunar year y, 1..12, or 0 when the year has none. */
    public static int leapMonth(int y) {
        // Only the low four bits are kept. For example, an entry ending in hex digit 6 means a
        // leap month follows month 6.
        return info(y) & 0xf;
    }

    /** Days of the leap month of lunar year y: 29 or 30, or 0 when the year has none. */
    public static int leapDays(int y) {
        if (leapMonth(y) != 0) {
            // Bit 0x10000 lies above all twelve month bits, so it sets only the leap month's
            // length.
            return (info(y) & 0x10000) != 0 ? 30 : 29;
        }
        return 0;
    }

    /** Days of the ordinary month m (1..12) of lunar year y: 29 or 30. */
    public static int monthDays(int y, int m) {
        // 0x10000 >> m maps month 1 to bit 0x8000 and month 12 to bit 0x10, matching the table
        // layout. m must be 1..12, because m = 0 would test the leap-length bit 0x10000 instead.
        return (info(y) & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    /** Days of lunar year y, the leap month included. */
    public static int yearDays(int y) {
        // 348 is twelve 29-day months. The loop then visits the twelve bits 0x8000 down to 0x10
        // and adds one day for each 30-day month. For example, seven 30-day months plus a 29-day
        // leap month give 348 + 7 + 29 = 384.
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((info(y) & i) != 0) {
                sum += 1;
            }
        }
        return sum + leapDays(y);
    }

    /**
     * The day of the month of solar term n (0 = 小寒 .. 23 = 冬至) in solar year y; term n falls in
     * month n / 2 + 1.
     */
    public static int termDay(int y, int n) {
        // Only solar years 1900..2100 have a row, and n must be 0..23. Group n / 4 picks five hex
        // characters, and n % 4 picks one of the four terms inside that group.
        String info = solarTermInfo[y - 1900];
        int group = n / 4;
        // The five hex digits are parsed as a number and printed back in decimal. That decimal
        // must have exactly six digits for the cuts below to work. With a hypothetical decimal
        // 512613, n % 4 = 0, 1, 2 and 3 give 5, 12, 6 and 13.
        String digits = String.valueOf(Integer.parseInt(info.substring(group * 5, group * 5 + 5), 16));
        switch (n % 4) {
            case 0:
                return Integer.parseInt(digits.substring(0, 1));
            case 1:
                return Integer.parseInt(digits.substring(1, 3));
            case 2:
                return Integer.parseInt(digits.substring(3, 4));
            default:
                return Integer.parseInt(digits.substring(4, 6));
        }
    }

    /**
     * Solar to lunar: {lunar year, month 1..12, day 1..30, 1 if in the leap month else 0}. A leap
     * month n gives month n. Dates outside the table (before 1900-01-01's lunar year 1899, after
     * lunar 2100) are held at its first or last day.
     */
    public static int[] solarToLunar(int y, int m, int d) {
        // Working in day counts lets the year and month be found by subtraction alone.
        int day = toEpochDay(y, m, d);
        // Clamping keeps the scan inside the table. A date before lunar 1899 becomes its first day
        // and one after lunar 2100 becomes its last, so callers get an edge date instead of an
        // exception.
        day = Math.max(YEAR_START[0], Math.min(YEAR_START[YEAR_START.length - 1] - 1, day));
        int year = MIN_YEAR;
        // The scan is linear from 1899 and takes at most about 200 steps. It always stops, because
        // after clamping day is below the final slot.
        while (YEAR_START[year + 1 - MIN_YEAR] <= day) {
            year++;
        }
        // offset is zero-based, so the lunar new year has offset 0 and returns day 1.
        int offset = day - YEAR_START[year - MIN_YEAR];
        int leap = leapMonth(year);
        // Months are walked in calendar order, with the leap month placed right after the ordinary
        // month of the same number. With leap month 4 the order is 4, leap 4, then 5.
        for (int month = 1; month <= 12; month++) {
            int days = monthDays(year, month);
            if (offset < days) {
                return new int[]{year, month, offset + 1, 0};
            }
            offset -= days;
            // Checking the leap month only after subtracting the ordinary month is what puts it
            // second. Swapping these steps would shift every date after it.
            if (month == leap) {
                days = leapDays(year);
                if (offset < days) {
                    return new int[]{year, month, offset + 1, 1};
                }
                offset -= days;
            }
        }
        // not reached: the year's months add up to yearDays
        return new int[]{year, 12, offset + 1, 0};
    }

    /**
     * Lunar to solar: {year, month 1..12, day}. isLeap picks the leap month when month is the
     * year's leap month; otherwise the ordinary month is meant.
     */
    public static int[] lunarToSolar(int y, int month, int day, boolean isLeap) {
        // y must be 1899..2100. offset starts at the year's first day, so lunarToSolar(y, 1, 1,
        // false) returns the solar date of that lunar new year.
        int offset = YEAR_START[y - MIN_YEAR];
        int leap = leapMonth(y);
        for (int i = 1; i < month; i++) {
            offset += monthDays(y, i);
            // A leap month numbered below the target month lies wholly before it, so its days are
            // added too. With leap month 4, month 5 starts after 4, leap 4.
            if (i == leap) {
                offset += leapDays(y);
            }
        }
        // The leap month follows its ordinary namesake, so reaching it means skipping that
        // ordinary month as well. When month is not the leap month, isLeap is ignored.
        if (isLeap && month == leap) {
            offset += monthDays(y, month);
        }
        // day is one-based and is not checked against the month length, so a day past the month's
        // end lands in the following days.
        return fromEpochDay(offset + day - 1);
    }

    /** Days from 1970-01-01 to the given Gregorian date (negative before); years from 1 on. */
    private static int toEpochDay(int y, int m, int d) {
        // January and February count as the 11th and 12th months of the previous year. The leap
        // day then ends the counted year and needs no special case.
        y -= m <= 2 ? 1 : 0;
        int era = y / 400;
        int yoe = y - era * 400;
        // (153 * mp + 2) / 5 gives the days before March-based month mp. mp = 0, 1 and 2 give 0,
        // 31 and 61 for March, April and May.
        int doy = (153 * (m > 2 ? m - 3 : m + 9) + 2) / 5 + d - 1;
        // An era is 400 years, or 146097 days. The leap days within one era are yoe / 4 - yoe /
        // 100, and the era's own 400-year leap day falls at its very end.
        int doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        // 719468 shifts the count so that 1970-01-01 is 0. For that date y becomes 1969, era 4,
        // yoe 369, doy 306 and doe 135080, and 4 * 146097 + 135080 - 719468 = 0. y must be at
        // least 1, because Java division truncates toward zero.
        return era * 146097 + doe - 719468;
    }

    /** The Gregorian date {year, month 1..12, day} of a day count from 1970-01-01. */
    private static int[] fromEpochDay(int epochDay) {
        // This reverses toEpochDay. z stays non-negative for every date in 1899-2101, so the
        // truncating divisions act as floor divisions here.
        int z = epochDay + 719468;
        int era = z / 146097;
        int doe = z - era * 146097;
        // The three subtracted terms remove the leap days counted so far in the era, so that
        // dividing by 365 gives the year in the era. The 400-year leap day at the era's end is
        // covered by doe / 146096.
        int yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        int doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        int mp = (5 * doy + 2) / 153;
        int d = doy - (153 * mp + 2) / 5 + 1;
        // For epoch day 0, z is 719468, era 4, doe 135080, yoe 369, doy 306 and mp 10. That gives
        // day 1 and month 10 - 9 = 1, and the next line adds 1 to give year 1970, since January
        // belongs to the next civil year.
        int m = mp < 10 ? mp + 3 : mp - 9;
        int y = yoe + era * 400 + (m <= 2 ? 1 : 0);
        return new int[]{y, m, d};
    }
}
