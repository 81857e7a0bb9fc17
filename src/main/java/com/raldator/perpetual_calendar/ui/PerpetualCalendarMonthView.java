package com.raldator.perpetual_calendar.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import common.calendar.perpetual.base.Drawables;
import common.calendar.perpetual.base.LunarCalendar;
import common.util.core.display.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Month grid cell drawing. Cells are matched by "year.month.day" text without padding, against the
 * "choose_day" preference and LunarCalendar.festivalDates.
 */
public class PerpetualCalendarMonthView extends MonthView {
    public Paint textPaint = new Paint();
    public Paint fillPaint = new Paint();
    public Paint strokePaint = new Paint();
    public Paint mTodaySolarTxtPaint = new Paint();
    public Paint mSomedayBorder;
    /**
     * "yyyy.M.d" yields no leading zeros, matching the strings built from
     * calendar.getYear/getMonth/getDay.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.M.d", Locale.US);
    public Bitmap selectBitmap=BitmapFactory.decodeResource(getResources(),Drawables.ic_perpetual_calendqar_select);
    public Bitmap festivalBitmap=BitmapFactory.decodeResource(getResources(),Drawables.ic_perpetual_calendqar_festival);
    public PerpetualCalendarMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        setLayerType(View.LAYER_TYPE_SOFTWARE, h);
        textPaint.setAntiAlias(true);
        textPaint.setColor(h.getColor());
        Typeface typefaceperpetual = Typeface.createFromAsset(context.getAssets(), "font/perpetualcalendar1.ttf");
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(dpToPx(context, 2));
        strokePaint.setAntiAlias(true);
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(context,4));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        fillPaint.setTypeface(Typeface.DEFAULT_BOLD);



        j.setTypeface(typefaceperpetual);
        c.setTypeface(Typeface.DEFAULT_BOLD);
        l.setTypeface(Typeface.DEFAULT_BOLD);

        new Paint(Paint.ANTI_ALIAS_FLAG).setColor(Color.parseColor("#4D4D4D"));

        mSomedayBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSomedayBorder.setColor(Color.parseColor("#4D4D4D"));
        mSomedayBorder.setStrokeWidth(DensityUtil.dpToPx(3));
        mTodaySolarTxtPaint.setColor(0xFF489DFF);
        mTodaySolarTxtPaint.setAntiAlias(true);
        mTodaySolarTxtPaint.setTextAlign(Paint.Align.CENTER);
        mTodaySolarTxtPaint.setTextSize(DensityUtil.spToPx(11));
        mTodaySolarTxtPaint.setTypeface(typefaceperpetual);
        d.setTypeface(typefaceperpetual);
        f.setTypeface(typefaceperpetual);
        m.setTypeface(typefaceperpetual);
    }

    /**
     * Rounds to the nearest pixel: 2dp at density 2.75 → 5.5 + 0.5 → 6.
     */
    public static int dpToPx(Context context, float dp){
        float density =  context.getResources().getDisplayMetrics().density;
        return (int)(dp*density+0.5f);
    }



    @Override
    public void i() {
        int min = Math.min(q, p);
        min = Math.min(q, p);
        min = Math.min(q, p) ;
        k.setTextSize(dpToPx(getContext(),17));
    }
    @Override
    public void a(Canvas canvas, Calendar calendar, int x, int y) {
        String dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        int cx = q / 2;
        int cy = p / 2;
    }
    @Override
    public void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY =0;
        baselineY = r + y - dpToPx(getContext(),15);
        int cx = x + q / 2;
        int cy =  p / 2;
        String dateStr = calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay();
        // The break draws the festival marker at most once per cell.
        for (int i = 0; i < LunarCalendar.festivalDates.length; i++) {
            if (dateStr.equals(LunarCalendar.festivalDates[i])) {
                canvas.drawBitmap(festivalBitmap, cx - festivalBitmap.getWidth() / 2, cy + baselineY-festivalBitmap.getHeight()*2/3,new Paint());
                break;
            }
        }
        // Only one of selected, scheme or plain styling applies, in that order.
        if (isSelected) {
            e.setColor(Color.WHITE);
            j.setColor(Color.WHITE);
            canvas.drawBitmap(selectBitmap, cx - selectBitmap.getWidth() / 2, baselineY-selectBitmap.getHeight() / 2,new Paint());
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, j);
            String lunarDay = calendar.getLunar();
            float lunarBaselineY = r + y + p / 16;
            canvas.drawText(lunarDay, cx, lunarBaselineY, e);
        } else  if (hasScheme) {
            // These paints are shared by every cell, so each scheme cell, chosen or not, sets its
            // colours here and no colour of an earlier cell stays.
            j.setColor(0xFF4D4D4D);
            mTodaySolarTxtPaint.setColor(0xFF4D4D4D);
            g_4.setColor(0xFF4D4D4D);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, j);
            String lunarDay = calendar.getLunar();
            float lunarBaselineY = r + y + p / 16;
            canvas.drawText(lunarDay, cx, lunarBaselineY, TextUtils.isEmpty(calendar.getSolarTerm()) ? g_4 : mTodaySolarTxtPaint);
        } else {
            int currentMonth = calendar.getMonth();
            int thisMonth = calendar.isCurrentMonth() ? 1 : 0;
            if(dateStr.equals(PreferenceUtil.getString("choose_day",simpleDateFormat.format(new Date())))){
                j.setColor(0xFFFFFFFF);
                mTodaySolarTxtPaint.setColor(0xFFFFFFFF);
                d.setColor(0xFFFFFFFF);
                f.setColor(0xFFFFFFFF);
                m.setColor(0xFFFFFFFF);
            }else {
                j.setColor(Color.parseColor("#4D4D4D"));
                mTodaySolarTxtPaint.setColor(0xFF4D4D4D);
                d.setColor(0xFF4D4D4D);
                f.setColor(0xFF4D4D4D);
                m.setColor(0xFF4D4D4D);
            }

            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, j);
            String lunarDay = calendar.getLunar();
            float lunarBaselineY = r + y + p / 16;
            // Lunar text paint order: current day, then days outside the shown month, then days
            // without a solar term; days with a solar term use mTodaySolarTxtPaint.
            canvas.drawText(lunarDay, cx, lunarBaselineY,
                    calendar.isCurrentDay() ? m:thisMonth != 1 ? f : TextUtils.isEmpty(calendar.getSolarTerm()) ? d : mTodaySolarTxtPaint);
        }
        // An unselected today is drawn again in #4D4D4D over the number drawn above.
        if (calendar.isCurrentDay()&&!isSelected) {
            j.setColor(Color.parseColor("#4D4D4D"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, j);
        }
    }

    @Override
    public boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + q / 2;
        int cy =  p / 2;
        String dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();

        j.setColor(0xFFFFFFFF);
        float baselineY = r + y - dpToPx(getContext(),1);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, j);
        return true;
    }
}
