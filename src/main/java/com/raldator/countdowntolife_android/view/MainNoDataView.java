/*
 * Counts down to the start of next year: a title with the current year, a text gap from
 * CommonUtil.getAge, and a row of digit views whose minute and second digits flip with a
 * RotateAnimation. The constructor inflates the layout, binds the views and calls setData once,
 * and each later refresh needs another setData call. setData stores the new digits in fields and
 * starts flips on the digits that changed. One shared listener then writes all four digits into
 * their views partway through the flip.
 */
package com.raldator.countdowntolife_android.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldator.countdowntolife_android.CountdownActivity;
import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.RotateAnimation;
import com.xxnr7.n48.e1r.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainNoDataView extends RelativeLayout {
    // 在屏幕中显示计数的组件
    public TextView tv_date;

    /**
     * Cast from the constructor's Context, so this view can only be inflated inside a
     * CountdownActivity; any other Context throws ClassCastException.
     */
    public CountdownActivity context;
    public SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
    public SimpleDateFormat formatMoment = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
    public int todayYear;
    public TextView tv_time, htv_title;
    public TextView tv_time_two;
    public TextView tv_time_three;
    public TextView tv_time_four;
    public TextView tv_time_five;
    public TextView tv_time_six;
    public TextView tv_time_seven;
    /**
     * Created on the first setData call and reused after that, so every flip animation reports to
     * the same listener and reads the same enableRefresh flag.
     */
    public RotateAnimation.InterpolatedTimeListener interpolatedTimeListener = null;
    /**
     * setData sets this before starting the animations, and the first listener callback past the
     * halfway point clears it, so one setData call schedules at most one digit update.
     */
    public boolean enableRefresh;
    /**
     * setData writes these four digits, and the delayed runnable reads them 300 ms later, so it
     * shows whatever setData stored last.
     */
    public int tenMinute;
    public int oneSecond;
    public int tenSecond;
    public int oneMinute;

    public MainNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_no_data, this);
        this.context = (CountdownActivity) context;
        htv_title = findViewById(R.id.htv_title);
        tv_date = findViewById(R.id.tv_date);

        tv_time = findViewById(R.id.tv_time);
        tv_time_two = findViewById(R.id.tv_time_two);
        tv_time_three = findViewById(R.id.tv_time_three);
        tv_time_four = findViewById(R.id.tv_time_four);
        tv_time_five = findViewById(R.id.tv_time_five);
        tv_time_six = findViewById(R.id.tv_time_six);
        tv_time_seven = findViewById(R.id.tv_time_seven);
        setData();
    }

    public void setData() {
        todayYear = Integer.valueOf(sdfYear.format(new Date()));
        htv_title.setText(context.getString(R.string.year_over, todayYear));
        // The target date is built from next year, for example "2025.1.1 00:00:00" when todayYear
        // is 2024; getAge parses a time too.
        tv_date.setText(CommonUtil.getAge(formatMoment.format(new Date()), todayYear + 1 + ".1.1 00:00:00", true));
        if (interpolatedTimeListener == null) {
            interpolatedTimeListener = new RotateAnimation.InterpolatedTimeListener() {
                @Override
                public void interpolatedTime(float interpolatedTime) {
                    // Only the first callback past 0.5 after setData acts; the flag is cleared at
                    // once, so later frames and the other animations sharing this listener skip
                    // it.
                    if (enableRefresh && interpolatedTime > 0.5F) {
                        enableRefresh = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_time_two != null) {
                                    tv_time_two.setText(tenMinute + "");
                                    tv_time_three.setText(oneMinute + "");
                                    tv_time_five.setText(tenSecond + "");
                                    tv_time_six.setText(oneSecond + "");
                                }
                            }
                        }, 300);

                        Log.e("zhenxiang", "interpolatedTime: " + tenMinute + oneMinute + tenSecond + oneSecond);
                    }
                }
            };
        }
        // The same interval as tv_date, but unformatted: a dash-separated string whose first field
        // goes to tv_time and whose second and fourth fields are read as minutes and seconds.
        // Fewer than four fields, or a non-numeric one, throws.
        String yearTime = CommonUtil.getAge(formatMoment.format(new Date()), todayYear + 1 + ".1.1 00:00:00", false);
        String[] yearSplit = yearTime.split("-");
        tv_time.setText(yearSplit[0]);
        int minute = Integer.parseInt(yearSplit[1]);
        int second = Integer.parseInt(yearSplit[3]);
        // For example, 47 seconds gives tenSecond 4 and oneSecond 7, and 5 minutes gives tenMinute
        // 0 and oneMinute 5.
        tenSecond = second / 10;
        oneSecond = second % 10;
        tenMinute = minute / 10;
        oneMinute = minute % 10;
        enableRefresh = true;
        // Each pivot is half of the view's current size; before the first layout pass getWidth and
        // getHeight return 0, so the pivot is then the top-left corner.
        float tv_time_two_center_x = tv_time_two.getWidth() / 2.0f;
        float tv_time_two_center_y = tv_time_two.getHeight() / 2.0f;
        float tv_time_three_center_x = tv_time_three.getWidth() / 2.0f;
        float tv_time_three_center_y = tv_time_three.getHeight() / 2.0f;
        float tv_time_five_center_x = tv_time_five.getWidth() / 2.0f;
        float tv_time_five_center_y = tv_time_five.getHeight() / 2.0f;
        float tv_time_six_center_x = tv_time_six.getWidth() / 2.0f;
        float tv_time_six_center_y = tv_time_six.getHeight() / 2.0f;
        RotateAnimation twoAnim = new RotateAnimation(tv_time_two_center_x, tv_time_two_center_y, true);
        RotateAnimation threeAnim = new RotateAnimation(tv_time_three_center_x, tv_time_three_center_y, true);
        RotateAnimation fiveAnim = new RotateAnimation(tv_time_five_center_x, tv_time_five_center_y, true);
        RotateAnimation sixAnim = new RotateAnimation(tv_time_six_center_x, tv_time_six_center_y, true);

        // A digit flips only when its shown text differs from the new value; for example, going
        // from minute 41 to 42 leaves tenMinute at 4, so tv_time_two does not flip.
        if (!tv_time_two.getText().toString().equals(tenMinute + "")) {
            twoAnim.setInterpolatedTimeListener(interpolatedTimeListener);
            twoAnim.setFillAfter(true);
            tv_time_two.startAnimation(twoAnim); //开始翻牌动画
        }
        if (!tv_time_three.getText().toString().equals(oneMinute + "")) {
            threeAnim.setInterpolatedTimeListener(interpolatedTimeListener);
            threeAnim.setFillAfter(true);
            tv_time_three.startAnimation(threeAnim); //开始翻牌动画
        }
        if (!tv_time_five.getText().toString().equals(tenSecond + "")) {
            fiveAnim.setInterpolatedTimeListener(interpolatedTimeListener);
            fiveAnim.setFillAfter(true);
            tv_time_five.startAnimation(fiveAnim); //开始翻牌动画
        }

        // The ones-of-second digit starts with no check, so the shared listener gets callbacks on
        // every setData call and the delayed update runs even when no other digit changed.
        sixAnim.setInterpolatedTimeListener(interpolatedTimeListener);
        sixAnim.setFillAfter(true);
        tv_time_six.startAnimation(sixAnim); //开始翻牌动画

    }
}
