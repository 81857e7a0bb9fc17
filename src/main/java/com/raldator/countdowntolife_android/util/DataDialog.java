/*
 * Builds and runs a bottom-sheet picker for an event time that the user can set as a solar date, a
 * lunar date or a festival entry, and hands the result to an AddInformaticaActivity. setData fills
 * the static wheel lists through dataInit, festivalInit, DayInit, getLunarMonth and getLunarDay,
 * then binds wheel listeners and three mode tabs that rebuild those lists when the year, month or
 * mode changes. All state is held in static fields shared by every method and every dialog that
 * setData opens: the label lists, the picked labels ending in M, the numbers YEAR, MONTH and DAY,
 * the default positions and the ISLUNAR and ISFESTIVAL flags. Because of this the helpers depend
 * on call order: YEAR and MONTH must be set before DayInit or getLunarDay, and getLunarMonth must
 * run before getLunarDay. Switching tabs converts the held date between calendars with
 * Calendarist, and saving converts a lunar choice back to solar text.
 */
package com.raldator.countdowntolife_android.util;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.countdowntolife_android.AddInformaticaActivity;
import com.raldator.countdowntolife_android.util.calendarist.Calendarist;
import com.raldator.countdowntolife_android.util.calendarist.utils.CalendaristUtils;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.countdown.life.app.R;

import app.base.screen.AppBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.dialog.layer.DialogLayer;
import lib.dialog.layer.Layer;
import lib.dialog.layer.LayerAnimations;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对话框的工具类
 */
public class DataDialog {

    //日期数据
    public static List<String> year, month, day, hour, minute,festival;
    //滚轮选择的时间
    public static String yearM, monthM, dayM, hourM, minuteM,festivalM;
    //系统当前时间
    public static int todayYear, todayMonth, todayDay, todayHour, todayMinute;
    //默认选择的时间位置
    public static int defaultYear, defaultMonth, defaultDay;
    //选择的日期数据
    public static int YEAR, MONTH, DAY;
    //农历与公历的转化
    public static boolean ISLUNAR = false,ISFESTIVAL = false;
    //添加手机的振动
    public static Vibrator vibrator;

    /**
     * These formatters turn the current time into digit text for one field each, using the default
     * locale and time zone. setData parses that text with Integer.valueOf, which drops a leading
     * zero, so 05 becomes 5 and can match the unpadded wheel labels such as 5月 or 8点.
     */
    public static SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
    public static SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
    public static SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
    public static SimpleDateFormat sdfMinute = new SimpleDateFormat("mm");

    /**
     * 设置显示时间
     */
    public static void setData(AppBaseActivity mActivity, String sSolarDate, boolean isLunar, boolean isFestival) {

        //初始话所有参数
        defaultYear=1900;defaultMonth=0;defaultDay=0;
        // The shared selection is reset first because the static fields outlive earlier dialogs.
        // DayInit reads YEAR and MONTH, defaultDay 0 makes it start at 1日, and defaultMonth 0
        // makes the first getLunarMonth call pick the first month.
        YEAR=1900;MONTH=1;DAY=1;

        // The parameters are copied into the static flags because the tab and wheel listeners read
        // and change the mode long after setData returns. The parameters themselves are only read
        // during the first bind.
        ISLUNAR = isLunar;
        ISFESTIVAL = isFestival;

        //添加震动的初始化
        vibrator = (Vibrator) mActivity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        //获取今天的时间
        todayYear = Integer.valueOf(sdfYear.format(new Date()));
        todayMonth = Integer.valueOf(sdfMonth.format(new Date()));
        todayDay = Integer.valueOf(sdfDay.format(new Date()));
        todayHour = Integer.valueOf(sdfHour.format(new Date()));
        todayMinute = Integer.valueOf(sdfMinute.format(new Date()));

        //初始化数据
        DataDialog.dataInit(false);
        // dataInit(false) leaves the day list empty, so the binder fills it with DayInit before
        // any wheel shows days. festivalInit must also run before the binder, because the binder
        // reads festival.get(0).
        festivalInit();

        DialogLayer builder = DialogLayer.with(mActivity);
        //设置布局
        builder.contentView(R.layout.dialog_select_time);
        // The sheet sits at the bottom over a dimmed backdrop and closes when the user touches
        // outside its content.
        builder.backgroundColor(ContextCompat.getColor(mActivity, R.color.color_000000_40));
        builder.gravity(Gravity.BOTTOM);
        builder.cancelableOnTouchOutside(true);
        //设置动画
        builder.contentAnim(new Layer.AnimProvider() {
            // Slides the content up from the bottom edge when the sheet is shown and back down
            // when it is dismissed.
            @Override
            public Animator inAnim(View container) {
                return LayerAnimations.createBottomInAnim(container);
            }

            @Override
            public Animator outAnim(View container) {
                return LayerAnimations.createBottomOutAnim(container);
            }
        });
        // All widget setup happens in this binder. It picks the initial wheel positions for the
        // chosen mode, then attaches the wheel and tab listeners that keep the static selection in
        // step with what is shown.
        builder.bindData(new Layer.DataBinder() {
            @Override
            public void bind(DialogLayer holder) {


                TextView tv_gregorian = holder.getView(R.id.tv_gregorian);//阳历的选择器
                TextView tv_lunar = holder.getView(R.id.tv_lunar);//农历的选择器
                TextView tv_festival = holder.getView(R.id.tv_festival);//节日的选择器
                TextView tv_festival_two = holder.getView(R.id.tv_festival_two);//节日两的选择器
                LinearLayout llt_wheelView = holder.getView(R.id.llt_wheelView);//滚轮布局（只在选择阳历和农历显示）
                LinearLayout llt_wheelView_festival = holder.getView(R.id.llt_wheelView_festival);//节假日滚轮布局（只在选择节日时显示）


                //设置节日的滚轮布局
                WheelPicker whellpicker_festival = holder.getView(R.id.whellpicker_festival);
                // The festival wheel starts on its first entry, and festivalM is seeded with the
                // same text so that a save without scrolling still sends a festival.
                whellpicker_festival.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                whellpicker_festival.setData(festival);
                festivalM = festival.get(0);
                whellpicker_festival.setSelectedItemPosition(0);



                //设置日的滚轮布局
                WheelPicker whellpicker_threed = holder.getView(R.id.whellpicker_threed);
                whellpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //设置年的滚轮布局
                WheelPicker whellpicker_time = holder.getView(R.id.whellpicker_time);
                whellpicker_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // In both modes the year, month, hour and minute wheels first get the solar lists
                // from dataInit(false). The lunar branch replaces the year and month lists after
                // it converts the date.
                whellpicker_time.setData(year);
                //设置月的滚轮布局
                WheelPicker whellpicker_two = holder.getView(R.id.whellpicker_two);
                whellpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                whellpicker_two.setData(month);
                //设置时的滚轮布局
                WheelPicker whellpicker_four = holder.getView(R.id.whellpicker_four);
                whellpicker_four.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                whellpicker_four.setData(hour);
                //设置分的滚轮布局
                WheelPicker whellpicker_five = holder.getView(R.id.whellpicker_five);
                whellpicker_five.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                whellpicker_five.setData(minute);

                // Seeding the picked labels with the first entries (1900年, 1月, 0点, 0分) gives them
                // a value even when none of the searches below finds a match.
                yearM = year.get(0);
                monthM = month.get(0);
                hourM = hour.get(0);
                minuteM = minute.get(0);


                //如果是农历
                if (isLunar) {
                    //设置当前的滚轮布局 日期初始化
                    tv_festival_two.setBackground(mActivity.getResources().getDrawable(R.drawable.lunnar_choose_not));
                    // The tabs are styled with lunar selected. The wheels are first positioned on
                    // a solar date, from today or from sSolarDate, because the conversion further
                    // down starts from a solar YEAR, MONTH and DAY.
                    tv_festival_two.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                    tv_lunar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_000000_100));
                    tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                    tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                    tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                    // DayInit works here on the reset YEAR and MONTH and gives 1日 through 31日, a
                    // list wide enough for the day search below in every month.
                    DayInit();
                    whellpicker_threed.setData(day);
                    //如果是空
                    if (sSolarDate.equals("") && !isFestival) {
                        // Today's date is used only when no date is given and the dialog is not
                        // opened on a festival. With isFestival set, the sSolarDate branch runs
                        // even for an empty string.
                        if (year != null && year.size() != 0) {
                            for (int i = 0; i < year.size(); i++) {
                                // Year labels start with 1900年 at index 0, so the index plus 1900
                                // is the year. For example, 2024年 sits at index 124 and sets YEAR
                                // to 2024.
                                if (year.get(i).equals(todayYear + "年")) {
                                    yearM = year.get(i);
                                    YEAR = i + 1900;
                                    whellpicker_time.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (month != null && month.size() != 0) {
                            for (int i = 0; i < month.size(); i++) {
                                // Month labels start at 1 at index 0, so 5月 at index 4 sets MONTH
                                // to 5. Day labels follow the same rule.
                                if (month.get(i).equals(todayMonth + "月")) {
                                    monthM = month.get(i);
                                    MONTH = i + 1;
                                    whellpicker_two.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (day != null && day.size() != 0) {
                            for (int i = 0; i < day.size(); i++) {
                                // defaultDay keeps the zero-based day position so that later day
                                // lists can restore it or clamp it.
                                if (day.get(i).equals(todayDay + "日")) {
                                    dayM = day.get(i);
                                    DAY = i + 1;
                                    defaultDay=i;
                                    whellpicker_threed.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (hour != null && hour.size() != 0) {
                            for (int i = 0; i < hour.size(); i++) {
                                // Hour and minute set only their labels and wheel positions. No
                                // numeric field keeps them, and the save step reads hourM and
                                // minuteM directly.
                                if (hour.get(i).equals(todayHour + "点")) {
                                    hourM = hour.get(i);
                                    whellpicker_four.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (minute != null && minute.size() != 0) {
                            for (int i = 0; i < minute.size(); i++) {
                                if (minute.get(i).equals(todayMinute + "分")) {
                                    minuteM = minute.get(i);
                                    whellpicker_five.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }


                    } else {
                        if (year != null && year.size() != 0) {
                            for (int i = 0; i < year.size(); i++) {
                                // getYearMonthDay is asked for parts 0 to 4 of sSolarDate. Each
                                // part plus its suffix 年, 月, 日, 点 or 分 must equal a label exactly
                                // to be selected. A part with no matching label leaves the seeded
                                // label and the reset number unchanged.
                                if (year.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 0) + "年")) {
                                    yearM = year.get(i);
                                    YEAR = i + 1900;
                                    whellpicker_time.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (month != null && month.size() != 0) {
                            for (int i = 0; i < month.size(); i++) {
                                if (month.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 1) + "月")) {
                                    monthM = month.get(i);
                                    MONTH = i + 1;
                                    whellpicker_two.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (day != null && day.size() != 0) {
                            for (int i = 0; i < day.size(); i++) {
                                if (day.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 2) + "日")) {
                                    dayM = day.get(i);
                                    DAY = i + 1;
                                    defaultDay = i;
                                    whellpicker_threed.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (hour != null && hour.size() != 0) {
                            for (int i = 0; i < hour.size(); i++) {
                                if (hour.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 3) + "点")) {
                                    hourM = hour.get(i);
                                    whellpicker_four.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (minute != null && minute.size() != 0) {
                            for (int i = 0; i < minute.size(); i++) {
                                if (minute.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 4) + "分")) {
                                    minuteM = minute.get(i);
                                    whellpicker_five.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                    }

                    ISLUNAR = true;

                    //设置选择布局
                    llt_wheelView.setVisibility(View.VISIBLE);
                    llt_wheelView_festival.setVisibility(View.GONE);
                    // The lunar tab gets its selected drawable here, replacing the plain colour
                    // set at the start of this branch.
                    tv_lunar.setBackground(mActivity.getResources().getDrawable(R.drawable.lunar_choose));
                    tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                    tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                    tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                    //日期需要转化


                    //创建一个农历对象
                    Calendarist lunar = Calendarist.fromSolar(YEAR, MONTH, DAY);

                    // Calendarist.fromSolar above converts the solar YEAR, MONTH and DAY picked so
                    // far. dataInit(true) then swaps in the lunar year labels and empties the
                    // month list, which getLunarMonth fills below.
                    DataDialog.dataInit(true);
                    //设置年份的滚轮布局
                    whellpicker_time.setData(year);
                    //设置默认显示的年份
                    if (year != null && year.size() != 0) {
                        for (int i = 0; i < year.size(); i++) {
                            // The label is compared with toCycle().getEraYear(), and the index
                            // test ties the choice to the lunar year itself. If a label text
                            // appears at more than one index, only the index equal to the lunar
                            // year minus 1900 is taken.
                            if (year.get(i).equals(lunar.toCycle().getEraYear()) && i + 1900 == lunar.toLunar().getYear()) {
                                whellpicker_time.setSelectedItemPosition(i);
                                break;
                            }
                        }
                    }


                    //设置当前的年数
                    YEAR = lunar.toLunar().getYear();
                    // YEAR now holds the lunar year. getLunarMonth builds that year's 12 or 13
                    // month labels and sets monthM from defaultMonth; the search below overwrites
                    // monthM once it finds the converted month.
                    DataDialog.getLunarMonth(lunar.toLunar().getYear());
                    //设置月的滚轮布局
                    whellpicker_two.setData(month);
                    //设置默认显示的月
                    if (month != null && month.size() != 0) {
                        for (int i = 0; i < month.size(); i++) {
                            // Trace for a year whose leap month is 4: lunar month 4 matches 四月 at
                            // index 3. If the date falls in the leap month, the index steps to 4,
                            // which is 闰四月, and that position becomes defaultMonth.
                            if (month.get(i).equals(DataDialog.getMonthChinese(lunar.toLunar().getMonth() - 1) + "月")) {
                                //闰月排在同名月之后
                                if (lunar.toLunar().isLeapMonthOfCurrent()) {
                                    i++;
                                }
                                monthM = month.get(i);
                                defaultMonth = i;
                                whellpicker_two.setSelectedItemPosition(i);
                                break;
                            }
                        }
                    }
                    //设置当前的月数
                    MONTH = lunar.toLunar().getMonth();
                    // MONTH is set to the month number before getLunarDay runs, because
                    // getLunarDay needs MONTH and monthM to describe the same month. A 13-entry
                    // list tells it the year has a leap month.
                    DataDialog.getLunarDay(month.size() == 13);
                    //日期数据
                    //设置日的滚轮布局
                    whellpicker_threed.setData(day);


                    //设置默认显示的日期
                    if (day != null && day.size() != 0) {
                        // Lunar day labels start with 初一 at index 0, so day n sits at index n - 1;
                        // for example, 初五 is at index 4.
                        whellpicker_threed.setSelectedItemPosition(lunar.toLunar().getDay() - 1);
                    }

                    DAY = lunar.toLunar().getDay();
                    // defaultDay mirrors the lunar day so that a later getLunarDay can clamp it
                    // against the next month's length.
                    defaultDay = DAY - 1;

                } else {
                    //设置阳历选择
                    tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.gregorian_choose));
                    // In solar mode the solar tab is shown as selected, and the same
                    // today-or-sSolarDate search fills the wheels, with no calendar conversion
                    // afterwards.
                    tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                    tv_festival_two.setBackground(mActivity.getResources().getDrawable(R.drawable.lunnar_choose_not));
                    tv_festival_two.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                    tv_lunar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                    tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                    //日期初始化
                    DayInit();
                    whellpicker_threed.setData(day);

                    //如果是空


                    if (sSolarDate.equals("")) {
                        // In this branch an empty sSolarDate is enough to select today, whatever
                        // isFestival is.
                        if (year != null && year.size() != 0) {
                            for (int i = 0; i < year.size(); i++) {
                                if (year.get(i).equals(todayYear + "年")) {
                                    yearM = year.get(i);
                                    YEAR = i + 1900;
                                    whellpicker_time.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (month != null && month.size() != 0) {
                            for (int i = 0; i < month.size(); i++) {
                                if (month.get(i).equals(todayMonth + "月")) {
                                    monthM = month.get(i);
                                    MONTH = i + 1;
                                    whellpicker_two.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (day != null && day.size() != 0) {
                            for (int i = 0; i < day.size(); i++) {
                                if (day.get(i).equals(todayDay + "日")) {
                                    dayM = day.get(i);
                                    DAY = i + 1;
                                    defaultDay=i;
                                    whellpicker_threed.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (hour != null && hour.size() != 0) {
                            for (int i = 0; i < hour.size(); i++) {
                                if (hour.get(i).equals(todayHour + "点")) {
                                    hourM = hour.get(i);
                                    whellpicker_four.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (minute != null && minute.size() != 0) {
                            for (int i = 0; i < minute.size(); i++) {
                                if (minute.get(i).equals(todayMinute + "分")) {
                                    minuteM = minute.get(i);
                                    whellpicker_five.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }


                    } else {
                        if (year != null && year.size() != 0) {
                            for (int i = 0; i < year.size(); i++) {
                                // This uses the same matching as the lunar branch: each part of
                                // sSolarDate plus its suffix must equal a label.
                                if (year.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 0) + "年")) {
                                    yearM = year.get(i);
                                    YEAR = i + 1900;
                                    whellpicker_time.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (month != null && month.size() != 0) {
                            for (int i = 0; i < month.size(); i++) {
                                if (month.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 1) + "月")) {
                                    monthM = month.get(i);
                                    MONTH = i + 1;
                                    whellpicker_two.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (day != null && day.size() != 0) {
                            for (int i = 0; i < day.size(); i++) {
                                if (day.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 2) + "日")) {
                                    dayM = day.get(i);
                                    DAY = i + 1;
                                    defaultDay = i;
                                    whellpicker_threed.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (hour != null && hour.size() != 0) {
                            for (int i = 0; i < hour.size(); i++) {
                                if (hour.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 3) + "点")) {
                                    hourM = hour.get(i);
                                    whellpicker_four.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (minute != null && minute.size() != 0) {
                            for (int i = 0; i < minute.size(); i++) {
                                if (minute.get(i).equals(CommonUtil.getYearMonthDay(sSolarDate, 4) + "分")) {
                                    minuteM = minute.get(i);
                                    whellpicker_five.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                    }
                    // The day list above has the 31 days of January 1900, so any day matches; it
                    // now gets the days of the shown year and month.
                    DayInit();
                    whellpicker_threed.setData(day);
                    // Re-selecting defaultDay puts the wheel back on the matched day, or on the
                    // month's last day if DayInit had to lower it.
                    whellpicker_threed.setSelectedItemPosition(defaultDay);
                }
                // Festival mode is applied after the date wheels are set up, so the hidden date
                // wheels still hold a valid date if the user switches back to solar or lunar.
                if (isFestival) {
                    tv_festival_two.setBackground(mActivity.getResources().getDrawable(R.drawable.lunar_choose));
                    tv_festival_two.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                    tv_lunar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                    tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                    tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                    tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                    llt_wheelView.setVisibility(View.GONE);
                    llt_wheelView_festival.setVisibility(View.VISIBLE);
                }else {
                    llt_wheelView.setVisibility(View.VISIBLE);
                    llt_wheelView_festival.setVisibility(View.GONE);
                }


                //滑动监听
                whellpicker_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        //YEARM 格式化的年份
                        YEAR = position + 1900;
                        // Both year lists hold 1900 to 2100 at the same positions, so position
                        // plus 1900 is the year in either mode.
                        yearM = year.get(position);
                        // Each wheel listener gives a 10 ms vibration as feedback for the new
                        // selection.
                        vibrator.vibrate(10);

                        if (ISLUNAR) {
                            // In lunar mode a new year can add or drop the leap month, so the
                            // month list is rebuilt for that year. getLunarMonth keeps the wheel
                            // position stored in defaultMonth, clamped to the new list, and sets
                            // monthM to that entry.
                            defaultYear = position + 1900;
                            DataDialog.getLunarMonth(defaultYear);
                            // YEAR must already be the new year, because getLunarMonthOf uses it
                            // to find the leap month. The position is converted to a month number
                            // before getLunarDay reads MONTH.
                            MONTH = getLunarMonthOf(defaultMonth);
                            whellpicker_two.setData(month);
                            // Only a year with a leap month has 13 month entries, and that is the
                            // case getLunarDay expects when it is passed true.
                            if (month.size() == 13) {
                                DataDialog.getLunarDay(true);
                            } else {
                                DataDialog.getLunarDay(false);
                            }
                            whellpicker_threed.setData(day);

                        } else {
                            // In solar mode the month list never changes, but the day count can.
                            // Moving from 2024 to 2023 with 29日 of February chosen leaves 28 days,
                            // and DayInit lowers the choice to 28日.
                            DayInit();
                        }
                        // The day wheel is refreshed in both modes because DayInit and getLunarDay
                        // each replace the day list with a new one.
                        whellpicker_threed.setData(day);

                    }
                });
                //滑动监听
                whellpicker_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // MONTH is the month number; the 闰 entry and those after it sit one
                        // position further on in a 13-entry lunar list.
                        MONTH = getLunarMonthOf(position);
                        monthM = month.get(position);
                        // defaultMonth keeps the position rather than the month number, so a later
                        // change of lunar year keeps the wheel on the same slot, clamped to the
                        // new list.
                        defaultMonth = position;
                        vibrator.vibrate(10);

                        if (ISLUNAR) {
                            // monthM was updated above, so getLunarDay can tell the 闰 entry apart
                            // from the ordinary month with the same number.
                            DataDialog.getLunarDay(month.size() == 13);
                            whellpicker_threed.setData(day);
                        } else {
                            // In solar mode MONTH is the position plus 1, because the list has 12
                            // entries. DayInit sizes the day list for the new month and clamps the
                            // chosen day, so 31日 becomes 30日 in April.
                            DayInit();
                        }
                        whellpicker_threed.setData(day);

                    }
                });
                //滑动监听
                whellpicker_threed.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // The day number is the position plus 1 in both calendars: 初一 or 1日 at
                        // position 0 is day 1.
                        DAY = position + 1;
                        dayM = day.get(position);
                        defaultDay = position;
                        vibrator.vibrate(10);
                    }
                });
                //滑动监听
                whellpicker_four.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Hour and minute picks change only their labels, which are appended
                        // unchanged to the saved text.
                        hourM = hour.get(position);
                        vibrator.vibrate(10);
                    }
                });
                //滑动监听
                whellpicker_five.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        minuteM = minute.get(position);
                        vibrator.vibrate(10);
                    }
                });


                //滑动监听
                whellpicker_festival.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // festivalM holds the whole label, made of the festival name, the
                        // separator and the configured value, and it is sent unchanged on save.
                        festivalM =  festival.get(position);
                        vibrator.vibrate(10);
                    }
                });


                tv_gregorian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps for which AppBaseActivity.isFastClick returns true are dropped
                        // before any state changes.
                        if (AppBaseActivity.isFastClick()) {
                            return;
                        }
                        //是否农历
                        if (ISLUNAR) {
                            // Leaving lunar mode converts the held lunar YEAR, MONTH and DAY back
                            // to a solar date, rebuilds the solar lists and moves every wheel to
                            // that date. Festival mode is cleared as well.
                            ISFESTIVAL = false;
                            ISLUNAR = false;

                            //设置选择布局
                            llt_wheelView.setVisibility(View.VISIBLE);
                            llt_wheelView_festival.setVisibility(View.GONE);
                            tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.gregorian_choose));
                            tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                            tv_festival_two.setBackground(mActivity.getResources().getDrawable(R.drawable.lunnar_choose_not));
                            tv_festival_two.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                            tv_lunar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                            tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));

                            //日期需要转化
                            //如果是闰月
                            Calendarist lunar;
                            // A month label containing 闰 means the date lies in the leap month.
                            // The longer fromLunar overload is then given true and MONTH, so the
                            // conversion reads the leap month rather than the ordinary month with
                            // the same number.
                            if (monthM.contains("闰")) {
                                lunar = Calendarist.fromLunar(YEAR, MONTH, DAY, 0, 0, 0, 0, true, MONTH);
                            } else {
                                //创建一个农历对象
                                lunar = Calendarist.fromLunar(YEAR, MONTH, DAY);
                            }


                            // MONTH and then YEAR are switched to the solar values before DayInit,
                            // which sizes the day list from them. defaultDay still holds the lunar
                            // day index at that point and is clamped there, then replaced by the
                            // day search below.
                            MONTH = lunar.toSolar().getMonth();

                            // dataInit(false) replaces all five lists, so each wheel is given its
                            // new list again before any position is set.
                            DataDialog.dataInit(false);
                            //设置年份的滚轮布局
                            whellpicker_time.setData(year);
                            //设置月的滚轮布局
                            whellpicker_two.setData(month);
                            //设置默认显示的年份
                            YEAR = lunar.toSolar().getYear();
                            DayInit();
                            //设置日的滚轮布局
                            whellpicker_threed.setData(day);
                            //设置默认显示的年份
                            if (year != null && year.size() != 0) {
                                for (int i = 0; i < year.size(); i++) {
                                    // The wheels are placed by matching the solar numbers against
                                    // the labels, for example year 2024 against 2024年. DAY and
                                    // defaultDay are then reset from the matched day index.
                                    if (year.get(i).equals(lunar.toSolar().getYear() + "年")) {
                                        yearM = year.get(i);
                                        whellpicker_time.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            //设置默认显示的月
                            if (month != null && month.size() != 0) {
                                for (int i = 0; i < month.size(); i++) {
                                    if (month.get(i).equals(lunar.toSolar().getMonth() + "月")) {
                                        monthM = month.get(i);
                                        whellpicker_two.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            //设置默认显示的日期
                            if (day != null && day.size() != 0) {
                                for (int i = 0; i < day.size(); i++) {
                                    if (day.get(i).equals(lunar.toSolar().getDay() + "日")) {
                                        dayM = day.get(i);
                                        DAY = i + 1;
                                        defaultDay = i;
                                        whellpicker_threed.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }

                        } else if (ISFESTIVAL) {
                            //离开节日选择
                            ISFESTIVAL = false;
                            //设置选择布局
                            llt_wheelView.setVisibility(View.VISIBLE);
                            // In solar festival mode only the view changes: the date wheels
                            // already hold a solar date, so nothing needs converting.
                            llt_wheelView_festival.setVisibility(View.GONE);
                            tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.gregorian_choose));
                            tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                            tv_festival_two.setBackground(mActivity.getResources().getDrawable(R.drawable.lunnar_choose_not));
                            tv_festival_two.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                            tv_lunar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                            tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                        }
                    }
                });

                ////阳历农历之间互换
                tv_lunar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppBaseActivity.isFastClick()) {
                            return;
                        }

                        // When the dialog is already in lunar mode, the only work is to leave
                        // festival mode if it is on. The held date is already lunar and is not
                        // converted again.
                        if (ISLUNAR) {
                            if (ISFESTIVAL) {
                                //离开节日选择
                                ISFESTIVAL = false;
                                //设置选择布局
                                llt_wheelView.setVisibility(View.VISIBLE);
                                llt_wheelView_festival.setVisibility(View.GONE);
                                tv_festival_two.setBackground(mActivity.getResources().getDrawable(R.drawable.lunnar_choose_not));
                                tv_festival_two.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                                tv_lunar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_000000_100));
                                tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                                tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                                tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                            }
                            return;
                        }else {
                            //是否选择农历 重新定位选择的时间
                            ISFESTIVAL = false;
                            // From solar mode, whether or not the festival wheel is showing, the
                            // held solar YEAR, MONTH and DAY are converted to lunar with the same
                            // steps the initial lunar setup uses.
                            ISLUNAR = true;

                            //设置选择布局
                            llt_wheelView.setVisibility(View.VISIBLE);
                            llt_wheelView_festival.setVisibility(View.GONE);
                            tv_festival_two.setBackground(mActivity.getResources().getDrawable(R.drawable.lunnar_choose_not));
                            tv_festival_two.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                            tv_lunar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_000000_100));
                            tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                            tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                            tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                            //日期需要转化
                            //创建一个农历对象
                            Calendarist lunar = Calendarist.fromSolar(YEAR, MONTH, DAY);

                            DataDialog.dataInit(true);
                            //设置年份的滚轮布局
                            whellpicker_time.setData(year);
                            //设置默认显示的年份
                            if (year != null && year.size() != 0) {
                                for (int i = 0; i < year.size(); i++) {
                                    if (year.get(i).equals(lunar.toCycle().getEraYear()) && i + 1900 == lunar.toLunar().getYear()) {
                                        whellpicker_time.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            //设置当前的年数
                            YEAR = lunar.toLunar().getYear();
                            DataDialog.getLunarMonth(lunar.toLunar().getYear());
                            //设置月的滚轮布局
                            whellpicker_two.setData(month);
                            //设置默认显示的月
                            if (month != null && month.size() != 0) {
                                for (int i = 0; i < month.size(); i++) {
                                    if (month.get(i).equals(DataDialog.getMonthChinese(lunar.toLunar().getMonth() - 1) + "月")) {
                                        //闰月排在同名月之后
                                        if (lunar.toLunar().isLeapMonthOfCurrent()) {
                                            i++;
                                        }
                                        monthM = month.get(i);
                                        defaultMonth = i;
                                        whellpicker_two.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            //设置当前的月数
                            MONTH = lunar.toLunar().getMonth();
                            DataDialog.getLunarDay(month.size() == 13);
                            //日期数据
                            //设置日的滚轮布局
                            whellpicker_threed.setData(day);
                            //设置当前的日数
                            DAY = lunar.toLunar().getDay();
                            // defaultDay follows the lunar day so that later month or year changes
                            // clamp it against lunar month lengths.
                            defaultDay = DAY - 1;

                            //设置默认显示的日期
                            if (day != null && day.size() != 0) {
                                whellpicker_threed.setSelectedItemPosition(lunar.toLunar().getDay() - 1);
                            }
                        }
                    }
                });


                //切换到节日选择
                tv_festival_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppBaseActivity.isFastClick()) {
                            return;
                        }
                        // A second tap on the festival tab does nothing.
                        if (ISFESTIVAL){
                            return;
                        }
                        // ISLUNAR is left unchanged, so the date wheels behind the festival wheel
                        // keep their calendar, and the saved flags still say which calendar was
                        // last in use.
                        ISFESTIVAL = true;
                        tv_festival_two.setBackground(mActivity.getResources().getDrawable(R.drawable.lunar_choose));
                        tv_festival_two.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                        tv_lunar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                        tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));
                        tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                        tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_000000_100));

                        llt_wheelView.setVisibility(View.GONE);
                        llt_wheelView_festival.setVisibility(View.VISIBLE);
                    }
                });
            }

        });


        // Tapping the view with id csl_outside closes the dialog without saving.
        builder.onClickToDismiss(R.id.csl_outside);
        //关闭布局
        builder.onClick(R.id.csl_bottom, (dialog1, view) -> {

        });
        //保存数据
        builder.onClick(R.id.tv_save, (dialog1, view) -> {
            // Saving requires mActivity to be an AddInformaticaActivity, because every branch
            // casts it. A festival choice sends festivalM, and a solar choice sends the five
            // labels joined, such as 2024年5月20日8点30分. Both pass the current flags.
            if (ISFESTIVAL) {
                ((AddInformaticaActivity) mActivity).setEventTime(festivalM, ISLUNAR,ISFESTIVAL);
            } else if (!ISLUNAR) {
                ((AddInformaticaActivity) mActivity).setEventTime(yearM + monthM + dayM + hourM + minuteM, ISLUNAR,ISFESTIVAL);
            } else {
                //如果是闰月
                Calendarist lunar;
                if (monthM.contains("闰")) {
                    lunar = Calendarist.fromLunar(YEAR, MONTH, DAY, 0, 0, 0, 0, true, MONTH);
                } else {
                    //创建一个农历对象
                    lunar = Calendarist.fromLunar(YEAR, MONTH, DAY);
                }
                // A lunar choice is converted back to solar before sending, so the text carries
                // solar numbers, such as 2024年5月20日 followed by hourM and minuteM. ISLUNAR true
                // tells the receiver the date was picked as lunar.
                Log.e("siabdh", "setData: " + lunar.toSolar().toString());
                ((AddInformaticaActivity) mActivity).setEventTime(lunar.toSolar().getYear() + "年" + lunar.toSolar().getMonth() + "月" + lunar.toSolar().getDay() + "日" + hourM + minuteM, ISLUNAR,ISFESTIVAL);
            }
            // The dialog closes only after setEventTime has been called.
            dialog1.dismiss();
        });

        // show comes last, after the binder and the click handlers are registered.
        builder.show();
    }

    /**
     * 获取阳历的选择年范围
     */
    public static void dataInit(boolean isLunarList) {
        //初始化
        year = new ArrayList<>();
        // Each call replaces all five lists with new objects, so callers pass them to the wheels
        // again with setData. The day list is left empty for DayInit or getLunarDay to fill.
        month = new ArrayList<>();
        day = new ArrayList<>();
        hour = new ArrayList<>();
        minute = new ArrayList<>();
        if (isLunarList) {
            // Lunar mode keeps the same 201 positions, 1900 to 2100, so a position plus 1900 is
            // the year in both lists. Each label is CalendaristUtils.ganZhi of the year minus 4
            // with 年 appended, and the month list stays empty until getLunarMonth fills it.
            for (int i = 1900; i <= 2100; i++) {
                Log.e("zhenxiang", "dataInit: " + i + "," + CalendaristUtils.ganZhi(i));
                year.add(CalendaristUtils.ganZhi(i - 4) + "年");
            }
        } else {
            for (int i = 1900; i <= 2100; i++) {
                // Solar labels are the plain numbers with suffixes: 1900年 to 2100年 and 1月 to 12月.
                year.add(i + "年");

            }
            for (int i = 1; i < 13; i++) {
                month.add(i + "月");
            }

        }

        // Minute labels run from 0分 to 59分 and hour labels from 0点 to 23点, without padding, in
        // both modes.
        for (int i = 0; i < 60; i++) {
            minute.add(i + "分");
        }
        for (int i = 0; i < 24; i++) {
            hour.add(i + "点");
        }


    }

    /**
     * 获取节日的范围
     */
    public static void festivalInit() {
        //初始化
        festival = new ArrayList<>();
        //获取全部的json配置
        String other = BFYConfig.getOtherParamsForKey("festival", "");
        // One entry is built for each name in CommonUtil.Festival: the name, a middle dot, then
        // the value under key dayN of the festival config, where N is the index plus 1 (key day1
        // for index 0). parseJson gives 0 when the config is empty, is not JSON, or lacks the key.
        for (int i = 0; i < CommonUtil.Festival.length; i++) {
            String info = CommonUtil.Festival[i] + "·" + parseJson("day" + (i + 1), other);
            
            
            festival.add(info);
        }


    }

    /**
     * 获取阳历时候月天数
     */

    public static void DayInit() {
        // DayInit needs a solar YEAR and a MONTH from 1 to 12. Any other month makes getMonthOfDay
        // return 0, the list stays empty, and day.get below throws IndexOutOfBoundsException.
        day = new ArrayList<>();

        //直接获取该月多少天
        int length = getMonthOfDay(YEAR, MONTH);
        //正常添加
        for (int i = 1; i < length + 1; i++) {
            day.add(i + "日");
        }

        //默认选中的日不能超出当月天数
        if (length == 30 && defaultDay > 29) {
            // defaultDay is lowered to the month's last index when the previous month was longer.
            // Index 30 (31日) becomes 29 in a 30-day month, 28 in February of a leap year, and 27
            // in any other February.
            defaultDay = 29;
        } else if (length == 29 && defaultDay > 28) {
            defaultDay = 28;
        } else if (length == 28 && defaultDay > 27) {
            defaultDay = 27;
        }
        // Unlike getLunarDay, DayInit always rewrites dayM and DAY; for example, defaultDay 29
        // gives 30日 and DAY 30.
        dayM = day.get(defaultDay);
        DAY = defaultDay + 1;
    }

    /**
     * 获取农历的月份
     */

    public static void getLunarMonth(int y) {
        // Builds the lunar month labels for year y and keeps defaultMonth and monthM pointing into
        // the new list.
        month = new ArrayList<>();
        //是否存在闰月
        int leapMonth = CalendaristUtils.leapMonth(y);
        //月数
        for (int i = 0; i < 12; i++) {
            month.add(DataDialog.getMonthChinese(i) + "月");
            // The leap month is inserted right after the ordinary month with the same number. With
            // leapMonth 4 the list is 一月 to 四月, then 闰四月, then 五月 to 十二月, 13 entries in all; with
            // 0 it has 12.
            if (leapMonth != 0 && (i + 1) == leapMonth) {
                month.add("闰" + DataDialog.getMonthChinese(i) + "月");
            }
        }

        // The position is kept, not the month. defaultMonth 12 (十二月 in a 13-entry year) becomes 11
        // in a 12-entry year, and position 5 means 五月 after 闰四月 but 六月 in a year without a leap
        // month.
        if (defaultMonth > month.size() - 1) {
            defaultMonth = month.size() - 1;
            monthM = month.get(defaultMonth);
        } else {
            monthM = month.get(defaultMonth);
        }
    }

    /**
     * The month number of a position of the month wheel: in a lunar year with a leap month n, the
     * 闰 entry at position n is month n too, and the entries after it are one position late.
     */
    public static int getLunarMonthOf(int position) {
        // Example with leapMonth 4 in a 13-entry list: position 3 (四月) gives 4, position 4 (闰四月)
        // gives 4, and position 5 (五月) gives 5. In a 12-entry list, solar or lunar, position 0
        // gives 1. YEAR must already be the year the month list was built for.
        return month.size() == 13 && position >= CalendaristUtils.leapMonth(YEAR) ? position : position + 1;
    }

    /**
     * 获取农历的日期
     */
    public static void getLunarDay(boolean hasLeapMonth) {

        day = new ArrayList<>();
        int length;
        // With a leap month, the search walks the list to learn whether the chosen entry is the
        // leap month, an ordinary month before it or one after it, then takes that month's length
        // from CalendaristUtils.
        if (hasLeapMonth) {
            //查找几月是闰月
            boolean pastLeap = false;
            length = 0;
            // MONTH is the month number and monthM tells the 闰 entry apart. Example with the leap
            // entry 闰四月 at index 4: 闰四月 matches there, 四月 at index 3, 五月 at index 5.
            for (int i = 0; i < month.size(); i++) {
                // pastLeap becomes true at the 闰 entry itself, so that entry and every later one
                // is shifted back by one in the index test below.
                if (month.get(i).contains("闰")) {
                    pastLeap = true;
                }
                // The 闰 entry sits at index MONTH exactly when MONTH is the leap month number.
                // monthM must also contain 闰, so that the ordinary month with that number is not
                // taken for the leap month.
                if (i == MONTH && month.get(i).contains("闰") && monthM.contains("闰")) {
                    length = CalendaristUtils.daysOfLeapMonth(YEAR);
                    //是否存在闰月
                    PreferenceUtil.put("is_lunar", true);
                    // The preferences record whether the chosen lunar month is a leap month and,
                    // if it is, its list index plus one, such as 5 for 闰四月 at index 4. An ordinary
                    // month stores false and 0.
                    PreferenceUtil.put("is_lunar_number", i + 1);
                    break;
                }
                //闰月之后的位置要减去闰月那一项
                int index = pastLeap ? i - 1 : i;
                // For an ordinary month, the index after the shift equals MONTH - 1: 四月 at i 3
                // gives 3, and 五月 at i 5 gives 4, so both match their month numbers.
                if (index == MONTH - 1 && !monthM.contains("闰")) {
                    length = CalendaristUtils.daysOfMonth(YEAR, MONTH);
                    //是否存在闰月
                    PreferenceUtil.put("is_lunar", false);
                    PreferenceUtil.put("is_lunar_number", 0);
                    break;
                }
            }
        } else {
            // Without a leap month, the length comes straight from the lunar year and the month
            // number.
            length = CalendaristUtils.daysOfMonth(YEAR, MONTH);
        }


        //正常添加
        for (int i = 0; i < length; i++) {
            // Lunar day labels by zero-based index: 0→初一, 9→初十, 10→十一, 18→十九, 19→二十, 20→廿一, 28→廿九,
            // 29→三十. getMonthChinese serves here as the table of digit words, so a 30-day month
            // yields 初一 through 三十.
            day.add(i < 10 ? "初" + getMonthChinese(i) : (i < 19 ? "十" + getMonthChinese(i - 10) : (i == 19 ? "二十" : (i == 29) ? "三十" : "廿" + getMonthChinese(i - 20))));
        }

        // dayM and DAY are rewritten only when clamping happens. Example: 三十 at index 29 in a
        // 29-day month becomes index 28, 廿九.
        if (defaultDay > length - 1) {
            defaultDay = length - 1;
            dayM = day.get(defaultDay);
            DAY = length;
        }
    }


    /**
     * 公历月天数
     */
    public static int getMonthOfDay(int year, int month) {
        // This is the Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
        // 2024 and 2000 are leap years, while 1900 and 2100 are not, so February has 28 days in
        // those two years.
        boolean leap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
        int day = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = leap ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            // Any month outside 1 to 12 falls through and yields 0 days.
            default:
                break;
        }
        return day;
    }


    /**
     * 获取月的中文信息
     */
    public static String getMonthChinese(int index) {
        // Maps indexes 0 to 11 to the numerals 一 to 十二. It serves both the month labels and,
        // through getLunarDay, the digits of the day labels. Indexes outside that range give 一.
        String month = "";
        switch (index) {
            case 0:
                month = "一";
                break;
            case 1:
                month = "二";
                break;
            case 2:
                month = "三";
                break;
            case 3:
                month = "四";
                break;
            case 4:
                month = "五";
                break;
            case 5:
                month = "六";
                break;
            case 6:
                month = "七";
                break;
            case 7:
                month = "八";
                break;
            case 8:
                month = "九";
                break;
            case 9:
                month = "十";
                break;
            case 10:
                month = "十一";
                break;
            case 11:
                month = "十二";
                break;
            default:
                month = "一";
                break;

        }
        return month;

    }
    /**
     * 获取月的汉语数字
     */
    public static int getMonthLunar(String monthName) {
        // Reverses the month labels 一月 to 十月; eleven and twelve are matched by the texts 十一 and 十二
        // without 月. Any other text, including a label containing 闰, yields 1.
        int month = 0;
        switch (monthName) {
            case "一月":
                month = 1;
                break;
            case "二月":
                month=2;
                break;
            case "三月":
                month=3;
                break;
            case "四月":
                month=4;
                break;
            case "五月":
                month=5;
                break;
            case "六月":
                month=6;
                break;
            case "七月":
                month=7;
                break;
            case "八月":
                month=8;
                break;
            case "九月":
                month=9;
                break;
            case "十月":
                month=10;
                break;
            case "十一":
                month=11;
                break;
            case "十二":
                month=12;
                break;
            default:
                month = 1;
                break;

        }
        return month;

    }


    /**
     * 将json字符串转换为json对象
     */
    public static String parseJson(String key, String jsonStr) {
        // Returns the value under key in jsonStr. It returns 0 when either argument is empty, when
        // the value is empty, or when parsing or lookup throws JSONException, which is printed and
        // not rethrown.
        if (TextUtils.isEmpty(key)) {
            return "0";
        }
        if (TextUtils.isEmpty(jsonStr)) {
            return "0";
        }

        JSONObject json;
        String value = "0";
        try {
            // The JSON text is parsed again on every call; festivalInit calls this once per
            // festival with the same config string.
            json = new JSONObject(jsonStr);
            value = json.getString(key);
            if (TextUtils.isEmpty(value)) {
                return "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value;

    }
}
