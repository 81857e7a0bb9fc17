/*
 * TextView that switches its own text paint to stroke style before each draw, so the glyphs render
 * as outlines.
 */
package com.raldator.countdowntolife_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose letters are drawn as outlines only.
 */
public class HollowTextView extends TextView {

    public HollowTextView(Context context) {
        super(context);
    }

    public HollowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        // One dp of stroke in pixels, for example 3 px at density 3; the change stays on the
        // TextView's shared paint.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        super.onDraw(canvas);
    }
}
