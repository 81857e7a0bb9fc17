/*
 * Custom view that draws a selection badge on a canvas. setChecked and refresh move the progress
 * field toward 0 or 1, and onDraw scales the disc and the number by progress.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round badge on a picker cell: an empty ring when unchecked, a filled disc with the
 * selection number when checked. An animated change pops the disc in or out.
 */
public class CheckBox extends View {

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    /**
     * The target state; progress trails behind it while an animation runs.
     */
    public boolean checked;
    /**
     * 0 shows no disc, 1 the full disc.
     */
    public float progress;
    public ValueAnimator animator;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(Color.WHITE);
        fillPaint.setColor(0xFFFF1D55);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        refresh(animated);
    }

    public void refresh(boolean animated) {
        // Any running animation is cancelled first so that two animators never write progress at
        // once.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = checked ? 1f : 0f;
        if (!animated) {
            progress = target;
            invalidate();
            return;
        }
        // The animation starts from the current progress, so reversing midway continues smoothly:
        // unchecking at 0.4 animates from 0.4 to 0 over 200 ms.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the ring inside the view; for example, a 24 by 24 px
        // view at density 2 has stroke 3, so the radius is 12 - 3 = 9.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (progress > 0f) {
            canvas.drawCircle(cx, cy, radius * progress, fillPaint);
            // The number is drawn only while checked, so during an unchecking animation the disc
            // shrinks without it.
            if (checked && text != null) {
                textPaint.setTextSize(radius * progress);
                // Shifting the baseline by half of ascent plus descent centres the glyphs
                // vertically on cy; the text size grows along with the disc.
                canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }
    }
}
