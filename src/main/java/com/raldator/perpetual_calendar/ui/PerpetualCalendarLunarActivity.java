/*
 * Shows one day in detail. It reads the date stored under the "choose_day" preference and derives
 * the stem-branch year, month and day text, the lunar month and day names and the weekday, then
 * fills the header views. All computed text is set synchronously in initBaseView. fetchData then
 * starts a thread whose loadAlmanac scrapes a page with Jsoup and posts the result to showAlmanac
 * on the UI thread. The shared fields year, month and day are set before fetchData runs, and
 * loadAlmanac builds the page address from them.
 */
package com.raldator.perpetual_calendar.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raldator.perpetual_calendar.ui.bean.PerpetualCalendarMolde;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import common.calendar.perpetual.base.Ids;
import common.calendar.perpetual.base.Layouts;
import common.calendar.perpetual.base.LunarCalendar;
import common.calendar.perpetual.base.LunarTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import org.jsoup.select.Elements;

public class PerpetualCalendarLunarActivity extends BFYBaseActivity {
    public TextView tv_lunar_time;
    public TextView tv_lunar_day;
    public TextView tv_yi;
    public TextView tv_ji;
    public TextView tv_jishen;
    public TextView tv_taishen;
    public TextView tv_xiongsha;
    public TextView tv_caishen;
    public TextView tv_wuxing;
    public TextView tv_chongcha;
    public TextView tv_title;
    public TextView tv_festival;
    /**
     * Six entries filled in initBaseView: the lunar month name with any leap prefix, the day name,
     * the festival, the lunar year digits, the stem-branch year, and the day name again; only
     * entries 0, 3 and 5 are shown.
     */
    public String[] lunarInfo;
    /**
     * Gregorian date from choose_day, with a 1-based month; these are set before fetchData, so the
     * worker thread reads the final values.
     */
    public int year;
    public int month;
    public int day;

    /**
     * PerpetualCalendarActivity finishes on result code 104, so leaving here also closes that
     * screen when it launched this one for a result.
     */
    private void onBackClick(View view) {
        setResult(104);
        finish();
    }

    @Override
    public int getBaseLayout() {
        return Layouts.activity_perpetual_calendar_lunar;
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        tv_title=findViewById(Ids.tv_title);
        tv_festival=findViewById(Ids.tv_festival);
        tv_lunar_time=findViewById(Ids.tv_lunar_time);
        tv_lunar_day=findViewById(Ids.tv_lunar_day);
        tv_yi=findViewById(Ids.tv_yi);
        tv_ji=findViewById(Ids.tv_ji);
        tv_wuxing=findViewById(Ids.tv_wuxing);
        tv_taishen=findViewById(Ids.tv_taishen);
        tv_jishen=findViewById(Ids.tv_jishen);
        tv_caishen=findViewById(Ids.tv_caishen);
        tv_xiongsha=findViewById(Ids.tv_xiongsha);
        tv_chongcha=findViewById(Ids.tv_chongcha);
        String yearText = "";
        String choose_day = PreferenceUtil.getString("choose_day", "");
        // Precondition: choose_day holds three dot-separated integers in year.month.day order, the
        // "yyyy.M.d" form PerpetualCalendarMonthView compares against; an empty or malformed value
        // makes parseInt or the array index throw while the screen opens.
        String dateParts[] = choose_day.split("\\.");
         year=Integer.parseInt(dateParts[0]);
         month=Integer.parseInt(dateParts[1]);
         day=Integer.parseInt(dateParts[2]);
        LunarCalendar lunarCalendar = new LunarCalendar();
        String extStr=lunarCalendar.getFestival(year, month, day);
        String ganZhiText;
        // Only dates from 1900-01-31 through 2100 get stem-branch text; otherwise ganZhiText stays null.
        if (year >= 1900 && year <= 2100 && !(year == 1900 && month == 1 && day < 31)) {
            Calendar cal = Calendar.getInstance();
            cal.set(1900, 0, 31);
            long startDay = cal.getTimeInMillis();
            cal.set(year, month - 1, day);
            long selectDay = cal.getTimeInMillis();
            // Both set calls keep the current time of day, so the millisecond gap divided by
            // 86400000 gives the days from 1900-01-31 to the chosen date, e.g. 1900-02-10 gives
            // 10.
            int offset = (int) ((selectDay - startDay) / 86400000L);
            int i = 1900;
            int yearDays = 0;
            // subtract whole lunar years counted from 1900
            for (; i < 2101 && offset > 0; offset -= yearDays, i++) {
                // Length of lunar year i: 348 days, plus one for each of the twelve bits from
                // 0x8000 down to 0x10 set in its table entry, plus the leap month's days from
                // leapDays.
                yearDays = 348;
                for (int j = 0x8000; j > 8; j >>= 1) {
                    if((LunarTable.lunarInfo[i - 1900] & j)!=0){
                        yearDays+=1;
                    }
                }
                yearDays+=LunarTable.leapDays(i);
            }
            // The loop stops once offset reaches zero or below; a negative offset means one year
            // too many was subtracted, so it is added back and i steps back to the year that holds
            // the date, e.g. offset 10 in 1900 goes negative after one pass and returns to 10 with
            // i = 1900.
            if (offset < 0) {
                offset += yearDays;
                i--;
            }
            int y = i;
            int yearIndex = y - 1900;
            int leapMonth = LunarTable.lunarInfo[yearIndex] & 0xf;
            boolean isLeap = false;
            int monthDays;
            // Walks the months of year y; when i passes the leap month it is stepped back once so
            // the leap month's days are subtracted as an extra month, and month i's length of 29
            // or 30 is picked from bit 65536 >> i.
            for (i = 1; i < 13 && offset > 0; offset -= monthDays, i++) {
                if (leapMonth > 0 && i == (leapMonth + 1) && !isLeap) {
                    --i;
                    monthDays = LunarTable.leapDays(y);
                    isLeap = true;
                } else if (i <= 12 && i >= 1) {
                    monthDays = (LunarTable.lunarInfo[yearIndex] & 65536 >> i) == 0 ? 30 : 29;
                } else {
                    monthDays = -1;
                }
                if (isLeap && i == (leapMonth + 1)) {
                    isLeap = false;
                }
            }
            String cyclical=LunarTable.toGanZhi(y - 4);
            // Index of this month's first solar term among the 24: month 1 uses term 1 and month
            // 12 uses term 23.
            int termDay = month * 2 - 1;
            // day of the month on which the solar term of this month begins
            if (year >= 1900 && year <= 2100 && termDay >= 1 && termDay <= 24) {
                int index = termDay;
                String termInfo = LunarTable.solarTermInfo[year - 1900];
                String[] termGroups = new String[6];
                // The year's 30-character hex string splits into six 5-character groups, each
                // parsed and rewritten in decimal; each decimal text must be six digits long for
                // the substring calls below.
                termGroups[0] = "" + Integer.parseInt(termInfo.substring(0, 5), 16);
                termGroups[1] = "" + Integer.parseInt(termInfo.substring(5, 10), 16);
                termGroups[2] = "" + Integer.parseInt(termInfo.substring(10, 15), 16);
                termGroups[3] = "" + Integer.parseInt(termInfo.substring(15, 20), 16);
                termGroups[4] = "" + Integer.parseInt(termInfo.substring(20, 25), 16);
                termGroups[5] = "" + Integer.parseInt(termInfo.substring(25, 30), 16);
                String[] termDays = new String[24];
                // Each six-digit group yields four term days of 1, 2, 1 and 2 digits, so a text
                // abcdef gives a, bc, d and ef, and the 24 entries run in term order.
                termDays[0] = termGroups[0].substring(0, 1);
                termDays[1] = termGroups[0].substring(1, 3);
                termDays[2] = termGroups[0].substring(3, 4);
                termDays[3] = termGroups[0].substring(4, 6);
                termDays[4] = termGroups[1].substring(0, 1);
                termDays[5] = termGroups[1].substring(1, 3);
                termDays[6] = termGroups[1].substring(3, 4);
                termDays[7] = termGroups[1].substring(4, 6);
                termDays[8] = termGroups[2].substring(0, 1);
                termDays[9] = termGroups[2].substring(1, 3);
                termDays[10] = termGroups[2].substring(3, 4);
                termDays[11] = termGroups[2].substring(4, 6);
                termDays[12] = termGroups[3].substring(0, 1);
                termDays[13] = termGroups[3].substring(1, 3);
                termDays[14] = termGroups[3].substring(3, 4);
                termDays[15] = termGroups[3].substring(4, 6);
                termDays[16] = termGroups[4].substring(0, 1);
                termDays[17] = termGroups[4].substring(1, 3);
                termDays[18] = termGroups[4].substring(3, 4);
                termDays[19] = termGroups[4].substring(4, 6);
                termDays[20] = termGroups[5].substring(0, 1);
                termDays[21] = termGroups[5].substring(1, 3);
                termDays[22] = termGroups[5].substring(3, 4);
                termDays[23] = termGroups[5].substring(4, 6);
                termDay = Integer.parseInt(termDays[index - 1]);
            } else {
                termDay = -1;
            }

            // The month index counts months since 1900 and is one higher from the term day on;
            // e.g. year 1900, month 3 gives monthCyc 3, so 15 from the term day on and 14 before
            // it.
            int monthCyc = (year - 1900) * 12 + month;
            String monthGanZhi = LunarTable.toGanZhi(day >= termDay ? monthCyc + 12 : monthCyc + 11);
            cal.set(year, month - 1, 1);
            long firstDay = cal.getTimeInMillis();
            // cal.set leaves the time of day unchanged; adding the zone and DST offsets turns UTC
            // millis into local wall time, so floorDiv counts whole local days since the epoch
            // before the fixed constants are added.
            int dayCyc = (int) Math.floorDiv(firstDay + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET), 86400000L) + 25567 + 10;
            String dayGanZhi = LunarTable.toGanZhi(dayCyc + day - 1);
            ganZhiText = cyclical + "年 " + monthGanZhi + "月 " + dayGanZhi + "日" + " ";
        } else {
            ganZhiText = null;
        }
            String values[] = new String[6];

            // lunar date packed as yyyymmdd
            int lunarDate = lunarCalendar.solarToLunar(year, month, day);
            int iYear = lunarDate / 10000;
            int iMonth = lunarDate % 10000 / 100;
            int iDay = lunarDate - iYear * 10000 - iMonth * 100;
            StringBuilder strBuild = new StringBuilder();

            // Stem-branch year index: gan uses cycle % 10 and zhi uses cycle % 12, e.g. 2024 gives
            // cycle 160 and indices 0 and 4.
            int cycle = year - 1900 + 36;
            int springStartDay = lunarCalendar.getTermDay(year, 2);
            // before that day of February the previous stem-branch year still applies
            if (month <= 2 && (month != 2 || day < springStartDay)) {
                cycle -= 1;
            }
            String lunar_year = strBuild.append(LunarCalendar.gan[cycle % 10] + LunarCalendar.zhi[cycle % 12]).append("年").toString();
            int offset = 0;
            // Rebuilds the day count from the lunar date: whole lunar years since 1900, the
            // earlier months of iYear, the leap month when it falls before iMonth, then the days
            // of the month; adding this to 1900-01-31 converts back to a solar date for the leap
            // check below.
            for (int i = 0; i <(iYear-1900);i++){
                offset+=lunarCalendar.yearDays(1900+i);
            }
            for (int i = 1; i < iMonth; i++) {
                offset += lunarCalendar.monthDays(iYear, i);

            }
            int leapOffset = LunarCalendar.leapMonth(iYear);
            if (leapOffset != 0 && iMonth > leapOffset)
            {
                offset += lunarCalendar.leapDays(iYear);

            }
            offset += iDay - 1;    //得到离1900年1月31日的总天数offset

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 1900);
            cal.set(Calendar.MONTH, 0);
            cal.set(Calendar.DATE, 31);
            cal.add(Calendar.DATE, offset);

            int solarMonth = cal.get(Calendar.MONTH);
            solarMonth++;

            String result = "";
            // The round trip skips the leap month's days, so only a date in the leap month comes
            // back as another date; that date gets the leap prefix.
            if (solarMonth != month || cal.get(Calendar.DATE) != day) result += "闰";
            result += LunarCalendar.monthNames[(iMonth - 1) % 12] + "月";
            String dayText;
            // Days 20 and 30 get their own names; other days take a tens prefix from (iDay - 1) /
            // 10 and a digit from (iDay - 1) % 10, so 10 gives 初十, 15 gives 十五 and 21 gives 廿一.
            if((iDay==20 || iDay ==30)){
                if(iDay==20){
                    dayText="二十";
                }else {
                    dayText="三十";
                }

            }else {
                String[] chineseTen = { "初", "十", "廿", "卅"};
                String[] chineseNum = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
                int n = (iDay - 1) % 10;
                dayText = chineseTen[(iDay - 1) / 10];
                dayText += chineseNum[n];

            }
            String festival = lunarCalendar.getFestival(year, month, day);
            values[0] = result;
            values[1] = dayText;
            values[2] = festival;
            values[3] = String.valueOf(iYear);
            values[4] = lunar_year;
            values[5] = dayText;
            lunarInfo=values;
        Log.e("2313123", "initBaseView: "+ Arrays.toString(lunarInfo));
        String nowDate = year+"-"+month+"-"+day;
        String week="星期";
        // The text is unpadded, e.g. 2024-3-5, which lenient parsing still accepts; if parsing
        // fails, c keeps the current date, so the weekday shown is today's.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(nowDate);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(c.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
            week=week+"天";
        }
        if(c.get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY){
            week=week+"一";
        }
        if(c.get(Calendar.DAY_OF_WEEK)==Calendar.TUESDAY){
            week=week+"二";
        }
        if(c.get(Calendar.DAY_OF_WEEK)==Calendar.WEDNESDAY){
            week=week+"三";
        }
        if(c.get(Calendar.DAY_OF_WEEK)==Calendar.THURSDAY){
            week=week+"四";
        }
        if(c.get(Calendar.DAY_OF_WEEK)==Calendar.FRIDAY){
            week=week+"五";
        }
        if(c.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY){
            week=week+"六";
        }
        String lunarTime = ganZhiText +" "+week;
        tv_lunar_time.setText(lunarTime);
        tv_lunar_day.setText(lunarInfo[5]);
        String yearDigits = lunarInfo[3];
        String[] chineseDigits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // Each digit of the lunar year becomes its Chinese numeral, e.g. 2024 gives 二零二四.
        for (int i = 0; i < yearDigits.length(); i++) {
            int digit = Integer.parseInt(yearDigits.substring(i, i + 1));
            yearText = yearText + chineseDigits[digit];
        }
        tv_title.setText(new StringBuilder().append(yearText).append("年 ").append(lunarInfo[0]).toString());
        if(TextUtils.isEmpty(extStr)){
            tv_festival.setVisibility(View.GONE);
        }else {
            tv_festival.setText(extStr);
        }
        fetchData();
        findViewById(Ids.iv_back).setOnClickListener(v->onBackClick(v));
    }

    /**
     * Runs off the main thread and finds values by CSS class. The first and second jishen elements
     * fill cs and csh, the first and second cs elements fill js and xs, and the first two solar
     * elements fill ts and wh. A missing jishen or cs element leaves its field unset, while a
     * missing solar or footer element throws; any exception, from the network or the parsing, ends
     * in the error toast with no update.
     */
    private void loadAlmanac() {
        try {
            // The base address comes from the almanac.url system property, falling back to a
            // built-in default, followed by year-month-day.html with unpadded numbers.
            Document doc = Jsoup.connect(System.getProperty("almanac.url", "https://www.zgjm.org/huangli/") + year + "-" + month + "-" + day + ".html").get();
            String yi = doc.getElementsByClass("suitable_con huanglisuoyi").text();
            String ji = doc.getElementsByClass("suitable_con huanglisuoji").text();
            Elements solars = doc.getElementsByClass("solar");
            Elements solarFoots = doc.getElementsByClass("kalendar_foot_global");
            PerpetualCalendarMolde almanac = new PerpetualCalendarMolde();
            almanac.setYi(yi);
            almanac.setJi(ji);
            Elements jishens = doc.getElementsByClass("jishen");
            if (jishens.size() > 0) {
                almanac.setCs(jishens.get(0).text());
            }
            if (jishens.size() > 1) {
                almanac.setCsh(jishens.get(1).text());
            }
            Elements jis = doc.getElementsByClass("cs");
            if (jis.size() > 0) {
                almanac.setJs(jis.get(0).text());
            }
            if (jis.size() > 1) {
                almanac.setXs(jis.get(1).text());
            }
            almanac.setNl(solarFoots.get(0).text());
            almanac.setTs(solars.get(0).text());
            almanac.setWh(solars.get(1).text());
            runOnUiThread(() -> {
                showAlmanac(almanac);
            });
        } catch (Exception e) {
            ToastUtils.showShort("获取数据出错！");
        }
    }

    /**
     * Both checks let a missing result pass without touching views; spaces inside the yi and ji
     * lists become slashes, so "a b" becomes "a / b".
     */
    public final void showAlmanac(PerpetualCalendarMolde almanacMolde) {
        if (almanacMolde == null) {
            return;
        }
        if (tv_yi != null) {
            tv_yi.setText(almanacMolde.yi.replace(" ", " / "));
            tv_ji.setText(almanacMolde.ji.replace(" ", " / "));
            tv_jishen.setText(almanacMolde.js);
            tv_caishen.setText(almanacMolde.cs);
            tv_xiongsha.setText(almanacMolde.xs);
            tv_chongcha.setText(almanacMolde.csh);
            tv_wuxing.setText(almanacMolde.getWh());
            tv_taishen.setText(almanacMolde.getTs());
        }
    }

    public void fetchData() {
        new Thread(() -> loadAlmanac()).start();
    }
}
