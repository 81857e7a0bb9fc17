/*
 * A RelativeLayout forced to be square, holding a photo view under a checkbox and its surrounding
 * views.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ms.banner.R;

public class SquareRelativeLayout extends RelativeLayout {

    public ImageView photo;
    public CheckBox checkBox;
    public RelativeLayout ll_checkbox;
    public View view_checkbox;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Finds the checkbox views after inflation. photo is not looked up here but is supplied later
     * through setPhotoView.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        checkBox = findViewById(R.id.checkbox);
        ll_checkbox = findViewById(com.countdown.life.app.R.id.ll_checkbox);
        view_checkbox = findViewById(com.countdown.life.app.R.id.view_checkbox);
    }

    /**
     * Records a size from the specs, then lays out children using the measured width as an exact
     * spec for both width and height. For example, a 300-pixel-wide cell measures 300 by 300, and
     * heightMeasureSpec has no effect on the final size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = getDefaultSize(0, widthMeasureSpec);
        int heightSize = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        widthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setPhotoView(ImageView photo) {
        // These params make the photo fill the whole square in both directions.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.photo = photo;

        // 把图片设置到0位置，保证checkbox显示在图片上面
        addView(photo, 0, params);
    }
}
