/*
 * Shows one saved event: its background image, its formatted time and its note, then compares the
 * stored time with the present. dataDb must be assigned before initData runs, because every step
 * reads it.
 */
package com.raldator.countdowntolife_android.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.view.HollowTextView;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Fragment_Control extends AppBaseFragment {

    @BindView(R.id.iv_background)
    public ImageView iv_view_holder;

    @BindView(R.id.htv_title)
    public HollowTextView htv_title;
    @BindView(R.id.tv_countdown_time)
    public TextView tv_countdown_time;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_note)
    public TextView tv_note;
    /**
     * Formats the current time down to the second, with dots between the parts, for the comparison
     * in checkExpired.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");

    public DataDB dataDb;

    @Override
    public int getLayoutId() {
        return R.layout.image_view_holder;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A non-zero theme number is a drawable resource, otherwise the theme itself is loaded
        if (dataDb.getThemeNumber() != 0) {
            // The resource is decoded here and handed to Glide as a Bitmap.
            Bitmap bitmap = BitmapFactory.decodeResource(this.requireActivity().getResources(), dataDb.getThemeNumber());
            com.bumptech.glide.Glide.with(this.requireActivity()).load(bitmap).into(iv_view_holder);

        } else {
            // Glide chooses how to load the theme from the type that getTheme returns.
            com.bumptech.glide.Glide.with(this.requireActivity()).load(dataDb.getTheme()).into(iv_view_holder);
        }

        // getFormatTime reshapes the stored time for display.
        tv_time.setText(CommonUtil.getFormatTime(dataDb.getTime()));
        tv_note.setText(dataDb.getNote());
        checkExpired();
    }


    public void checkExpired() {
        // The current moment is formatted with the same dotted pattern before it is handed over
        // with the stored time.
        CommonUtil.isDateOneBiggerDate(dataDb.getTime(), dateFormat.format(new Date()));
    }
}
