/*
 * Inflates its layout into itself and looks up the header and almanac text views into locals that
 * are dropped when the constructor ends; only the back image is kept as a field. Its click
 * finishes the hosting screen by casting the constructor's context to Activity, so the view must
 * be inflated with an Activity context or the click throws ClassCastException.
 */
package com.raldator.perpetual_calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import common.calendar.perpetual.base.Ids;
import common.calendar.perpetual.base.Layouts;


public class PerpetualCalendarLunarView extends ConstraintLayout {
    public ImageView backItem;
    public PerpetualCalendarLunarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view= LayoutInflater.from(context).inflate(Layouts.item_perpetual_calendar_lunar_view,this);
        TextView tv_title=findViewById(Ids.tv_title);
        backItem = findViewById(Ids.iv_back);
        TextView tv_festival=findViewById(Ids.tv_festival);
        TextView tv_lunar_time=findViewById(Ids.tv_lunar_time);
        TextView tv_lunar_day=findViewById(Ids.tv_lunar_day);
        TextView tv_yi=findViewById(Ids.tv_yi);
        TextView tv_ji=findViewById(Ids.tv_ji);
        TextView tv_wuxing=findViewById(Ids.tv_wuxing);
        TextView tv_taishen=findViewById(Ids.tv_taishen);
        TextView tv_jishen=findViewById(Ids.tv_jishen);
        TextView tv_caishen=findViewById(Ids.tv_caishen);
        TextView tv_xiongsha=findViewById(Ids.tv_xiongsha);
        TextView tv_chongcha=findViewById(Ids.tv_chongcha);
        backItem.setOnClickListener(v->{
            ((Activity)context).finish();
        });
    }
}
