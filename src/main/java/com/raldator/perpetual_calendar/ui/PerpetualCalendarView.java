/*
 * Month calendar view inflated from a layout. setSecurity must come before initView, which checks
 * the code, shows the current month, wires the month-change and day-select listeners and sets the
 * month view class. A month change only relabels the title; a day pick writes a preference and
 * then starts the lunar screen.
 */
package com.raldator.perpetual_calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import common.calendar.perpetual.base.Ids;
import common.calendar.perpetual.base.Layouts;

/**
 * The month calendar: the shown year and month over the calendar widget, whose cells
 * PerpetualCalendarMonthView draws. A picked day is stored under "choose_day" as "yyyy.M.d" and
 * opens PerpetualCalendarLunarActivity for a result. A notice shows when the security code is
 * refused; the calendar works either way.
 */
public class PerpetualCalendarView extends LinearLayout {

    public static final int REQUEST_LUNAR = 1;

    public String security;
    public TextView tvMonth;
    public CalendarView calendarView;

    public PerpetualCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(Layouts.view_perpetual_calendar, this);
        tvMonth = findViewById(Ids.tv_month);
        // Both views come from the inflated layout, so the layout must contain these IDs.
        calendarView = findViewById(Ids.cv_calendar);
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    /**
     * Needs an Activity as context: a picked day is opened with startActivityForResult.
     */
    public void initView() {
        // The notice is hidden only when the package name and the security code pass verification.
        findViewById(Ids.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getContext().getPackageName(), security) ? GONE : VISIBLE);
        showMonth(calendarView.getCurYear(), calendarView.getCurMonth());
        calendarView.setOnMonthChangeListener(this::showMonth);
        calendarView.setOnCalendarSelectListener((calendar, isClick) -> {
            // Month and day are not zero-padded, so month 5, day 9 is stored as year.5.9; this
            // write happens before the lunar screen starts.
            PreferenceUtil.put("choose_day", calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay());
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), PerpetualCalendarLunarActivity.class), REQUEST_LUNAR);
        });
        calendarView.setMonthView(PerpetualCalendarMonthView.class);
    }

    private void showMonth(int year, int month) {
        // The month number 1..12 is printed as given, with no padding.
        tvMonth.setText(year + "年" + month + "月");
    }
}
