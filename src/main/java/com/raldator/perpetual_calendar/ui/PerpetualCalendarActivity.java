/*
 * Hosts a PerpetualCalendarView. start() packs a string extra under the key "security".
 * initBaseView styles the window, finds the view, hands it that string and then calls initView.
 * The screen closes itself when any activity it launched for a result returns code 104, the code
 * PerpetualCalendarLunarActivity sets on back.
 */
package com.raldator.perpetual_calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import common.calendar.perpetual.base.Ids;
import common.calendar.perpetual.base.Layouts;
import app.view.window.WindowHelper;

public class PerpetualCalendarActivity extends BFYBaseActivity {

    public PerpetualCalendarView calendarView;

    @Override
    public int getBaseLayout() {
        return Layouts.activity_perpetual_calendar;
    }

    public static void start(Context context,String money_account) {
        Intent intent = new Intent(context, PerpetualCalendarActivity.class);
        intent.putExtra("security",money_account);
        context.startActivity(intent);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(@Nullable Bundle savedInstanceState) {
        WindowHelper.applyStyle(getWindow());
        calendarView = findViewById(Ids.pcv_calendar);
        // getStringExtra yields null when the activity was opened without going through start().
        calendarView.setSecurity(getIntent().getStringExtra("security"));
        calendarView.initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==104){
            finish();
        }
    }
}
