/*
 * A background row for the event form. It inflates item_event_add_two and shows a preview image;
 * setData writes the title and icon and places the given bitmap in iv_background.
 */
package com.raldator.countdowntolife_android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xxnr7.n48.e1r.R;

public class AddEventItemTwo extends RelativeLayout {


    public Context context;

    public TextView tv_title;
    public ImageView iv_background;

    public AddEventItemTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_event_add_two, this);
        this.context = context;
        tv_title = findViewById(R.id.tv_title);
        iv_background = findViewById(R.id.iv_background);
    }


    public void setData(Bitmap bitmap) {
        // The title is a literal Chinese string, unlike the sibling rows, which load their titles
        // from string resources.
        tv_title.setText("设置背景");
        tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_self_background), null, null, null);
        iv_background.setImageBitmap(bitmap);
    }


}
