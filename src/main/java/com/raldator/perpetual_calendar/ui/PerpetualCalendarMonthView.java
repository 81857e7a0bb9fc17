/*
 * Draws each day cell of a month grid for the calendar library's MonthView: the day number, the
 * lunar text below it, a festival marker when the date string is in LunarCalendar.festivalDates,
 * and a selection bitmap for the selected day. The paints are shared by all cells and recoloured
 * while each cell is drawn, so every branch of onDrawText sets the colours it needs before
 * drawing. A cell whose date equals the stored choose_day, or today when none is stored, gets
 * white text.
 */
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

public class PerpetualCalendarMonthView extends MonthView {
    public Paint textPaint = new Paint();
    public Paint fillPaint = new Paint();
    public Paint strokePaint = new Paint();
    public Paint mTodaySolarTxtPaint = new Paint();
    public Paint mSomedayBorder;
    /**
     * Uses the same unpadded year.M.d form that onDrawText builds, so a formatted date compares
     * equal to a cell string, e.g. 2024.3.5.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.M.d", Locale.US);
    public Bitmap selectBitmap=BitmapFactory.decodeResource(getResources(),Drawables.ic_perpetual_calendqar_select);
    public Bitmap festivalBitmap=BitmapFactory.decodeResource(getResources(),Drawables.ic_perpetual_calendqar_festival);
    public PerpetualCalendarMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        textPaint.setAntiAlias(true);
        textPaint.setColor(mSchemePaint.getColor());
        // The asset font goes to the scheme day number and to every lunar text paint; the other
        // day-number paints use the bold default typeface.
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



        mSchemeTextPaint.setTypeface(typefaceperpetual);
        mOtherMonthTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mCurDayTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        new Paint(Paint.ANTI_ALIAS_FLAG).setColor(Color.parseColor("#4D4D4D"));

        mSomedayBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSomedayBorder.setColor(Color.parseColor("#4D4D4D"));
        mSomedayBorder.setStrokeWidth(DensityUtil.dpToPx(3));
        mTodaySolarTxtPaint.setColor(0xFF489DFF);
        mTodaySolarTxtPaint.setAntiAlias(true);
        mTodaySolarTxtPaint.setTextAlign(Paint.Align.CENTER);
        mTodaySolarTxtPaint.setTextSize(DensityUtil.spToPx(11));
        mTodaySolarTxtPaint.setTypeface(typefaceperpetual);
        mCurMonthLunarTextPaint.setTypeface(typefaceperpetual);
        mOtherMonthLunarTextPaint.setTypeface(typefaceperpetual);
        mCurDayLunarTextPaint.setTypeface(typefaceperpetual);
    }

    /**
     * Rounds to the nearest pixel: 17dp at density 2.75 is 46.75, plus 0.5, truncated to 47.
     */
    public static int dpToPx(Context context, float dp){
        float density =  context.getResources().getDisplayMetrics().density;
        return (int)(dp*density+0.5f);
    }



    @Override
    public void onPreviewHook() {
        mSelectTextPaint.setTextSize(dpToPx(getContext(),17));
    }
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        String dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;
    }
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY =0;
        // The day number sits 15dp above the library's text baseline, and the lunar text goes
        // mItemHeight / 16 below it.
        baselineY = mTextBaseLine + y - dpToPx(getContext(),15);
        int cx = x + mItemWidth / 2;
        int cy =  mItemHeight / 2;
        // Built without zero padding, e.g. 2024.2.10, so it must match festivalDates entries and
        // choose_day in that same form.
        String dateStr = calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay();
        // The loop stops at the first match, so a date listed twice is marked once.
        for (int i = 0; i < LunarCalendar.festivalDates.length; i++) {
            if (dateStr.equals(LunarCalendar.festivalDates[i])) {
                canvas.drawBitmap(festivalBitmap, cx - festivalBitmap.getWidth() / 2, cy + baselineY-festivalBitmap.getHeight()*2/3,new Paint());
                break;
            }
        }
        // Selected cell: white number and lunar text over the select bitmap, centred on the
        // number's baseline; the white set on mSchemeTextPaint stays until a later cell resets it.
        if (isSelected) {
            mSelectedLunarTextPaint.setColor(Color.WHITE);
            mSchemeTextPaint.setColor(Color.WHITE);
            canvas.drawBitmap(selectBitmap, cx - selectBitmap.getWidth() / 2, baselineY-selectBitmap.getHeight() / 2,new Paint());
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);
            String lunarDay = calendar.getLunar();
            float lunarBaselineY = mTextBaseLine + y + mItemHeight / 16;
            canvas.drawText(lunarDay, cx, lunarBaselineY, mSelectedLunarTextPaint);
        } else  if (hasScheme) {
            // These paints are shared by every cell, so each scheme cell, chosen or not, sets its
            // colours here and no colour of an earlier cell stays.
            mSchemeTextPaint.setColor(0xFF4D4D4D);
            mTodaySolarTxtPaint.setColor(0xFF4D4D4D);
            mSchemeLunarTextPaint.setColor(0xFF4D4D4D);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);
            String lunarDay = calendar.getLunar();
            float lunarBaselineY = mTextBaseLine + y + mItemHeight / 16;
            canvas.drawText(lunarDay, cx, lunarBaselineY, TextUtils.isEmpty(calendar.getSolarTerm()) ? mSchemeLunarTextPaint : mTodaySolarTxtPaint);
        } else {
            int currentMonth = calendar.getMonth();
            int thisMonth = calendar.isCurrentMonth() ? 1 : 0;
            // Reads the preference once per cell; with nothing stored, the default is today's date
            // in the same format, so today's cell then gets white text.
            if(dateStr.equals(PreferenceUtil.getString("choose_day",simpleDateFormat.format(new Date())))){
                mSchemeTextPaint.setColor(0xFFFFFFFF);
                mTodaySolarTxtPaint.setColor(0xFFFFFFFF);
                mCurMonthLunarTextPaint.setColor(0xFFFFFFFF);
                mOtherMonthLunarTextPaint.setColor(0xFFFFFFFF);
                mCurDayLunarTextPaint.setColor(0xFFFFFFFF);
            }else {
                mSchemeTextPaint.setColor(Color.parseColor("#4D4D4D"));
                mTodaySolarTxtPaint.setColor(0xFF4D4D4D);
                mCurMonthLunarTextPaint.setColor(0xFF4D4D4D);
                mOtherMonthLunarTextPaint.setColor(0xFF4D4D4D);
                mCurDayLunarTextPaint.setColor(0xFF4D4D4D);
            }

            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);
            String lunarDay = calendar.getLunar();
            float lunarBaselineY = mTextBaseLine + y + mItemHeight / 16;
            // Lunar paint order: today first, then days outside the shown month, then days with a
            // solar term, and otherwise the current-month paint.
            canvas.drawText(lunarDay, cx, lunarBaselineY,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint:thisMonth != 1 ? mOtherMonthLunarTextPaint : TextUtils.isEmpty(calendar.getSolarTerm()) ? mCurMonthLunarTextPaint : mTodaySolarTxtPaint);
        }
        // When today is not selected, its number is drawn again in grey over whatever colour the
        // branch above used, so even a white choose_day cell shows today's number in grey.
        if (calendar.isCurrentDay()&&!isSelected) {
            mSchemeTextPaint.setColor(Color.parseColor("#4D4D4D"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);
        }
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy =  mItemHeight / 2;
        String dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();

        // Sets white on the shared paint before drawing; the number sits 1dp above the text
        // baseline, unlike the 15dp used in onDrawText.
        mSchemeTextPaint.setColor(0xFFFFFFFF);
        float baselineY = mTextBaseLine + y - dpToPx(getContext(),1);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);
        return true;
    }
}
