/*
 * A static panel: the constructor inflates view_background_information into this RelativeLayout
 * and adds no fields or behavior, so all of its content comes from that layout.
 */
package com.raldator.countdowntolife_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.xxnr7.n48.e1r.R;

public class BackgroundInformationView extends RelativeLayout {
    public BackgroundInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_background_information, this);
    }
}
