/*
 * Builds one banner page for a DataDB countdown entry: it inflates the page layout, loads the
 * background image and fills in the title, gap count, date text and note. The title suffix depends
 * on whether the entry's time is earlier than the current time.
 */
package com.raldator.countdowntolife_android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DataDB;
import com.ms.banner.holder.BannerViewHolder;
import com.xxnr7.n48.e1r.R;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ThemeViewHolder implements BannerViewHolder<DataDB> {

    /**
     * Each createView call overwrites these fields, so they refer to the views of the page created
     * last.
     */
    public ImageView iv_view_holder;
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
    public DataDB data;
    public TextView tv_countdown_time;
    public TextView tv_time;
    public HollowTextView htv_title;
    public TextView tv_note;

    @Override
    public View createView(Context context, int position, DataDB data) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.image_view_holder, null);
        Log.i("weibo", "createView: ");
        iv_view_holder = view.findViewById(R.id.iv_background);
        htv_title = view.findViewById(R.id.htv_title);
        tv_countdown_time = view.findViewById(R.id.tv_countdown_time);
        tv_time = view.findViewById(R.id.tv_time);
        tv_note = view.findViewById(R.id.tv_note);
        htv_title.setText(data.getName());
        this.data = data;
        // A nonzero theme number is used as a drawable resource id and decoded to a Bitmap; zero
        // falls back to whatever getTheme returns, and Glide loads either one.
        if (data.getThemeNumber() != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), data.getThemeNumber());
            Glide.with(context).load(bitmap).into(iv_view_holder);
        } else {
            Glide.with(context).load(data.getTheme()).into(iv_view_holder);
        }
        int repeat = CommonUtil.getRepeat(data.getUnit());
        // The entry's time is compared with the current time formatted by sdf; a result of "小于"
        // marks the entry as past.
        if (CommonUtil.isDateOneBiggerDate(data.getTime(), sdf.format(new Date())).equals("小于")) {
            htv_title.setText(data.getName() + "已过");
        } else {
            htv_title.setText(data.getName() + "还有");
        }
        tv_countdown_time.setText(CommonUtil.getGapCount(data.getTime(), repeat, true));
        // Festival entries show their festival name, lunar entries a lunar date, and all others
        // the ordinary formatted time.
        tv_time.setText(data.isFestival() ? data.getFestival() : (data.isLunar() ? CommonUtil.getLunarFormat(data.getTime()) : CommonUtil.getFormatTime(data.getTime())));
        tv_note.setText(data.getNote());
        return view;
    }

}
