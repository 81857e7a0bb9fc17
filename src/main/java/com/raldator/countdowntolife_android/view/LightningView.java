/*
 * A shine effect: a narrow light band in a linear gradient is drawn over the whole view and slid
 * across it by a ValueAnimator. onSizeChanged builds the gradient, paint and matrix once a
 * non-zero width is known. Each animator update shifts the matrix and invalidates the view, and
 * onDraw paints only while mAnimating is set and the matrix exists.
 */
package com.raldator.countdowntolife_android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

public class LightningView extends View {
    public Paint mPaint;
    /**
     * Stays 0 until onSizeChanged sees a non-zero width. A non-zero value marks the gradient as
     * built, so later size changes do not rebuild it.
     */
    public int mViewWidth = 0;
    public int mViewHeight = 0;
    public Shader mGradient;
    public Matrix mGradientMatrix;
    public float mTranslateX = 0;
    public float mTranslateY = 0;
    public ValueAnimator valueAnimator;
    /**
     * Cleared only by stopAnimation, so after a single non-repeating pass it stays true. The band
     * stays drawn at its last position, and startAnimation does nothing until stopAnimation runs.
     */
    public boolean mAnimating = false;
    public boolean autoRun = false;
    public Rect rect;

    public LightningView(Context context) {
        super(context);
        this.init();
    }

    public LightningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public LightningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        this.rect = new Rect();
        this.mPaint = new Paint();
        this.initGradientAnimator();
    }

    private void initGradientAnimator() {
        this.valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        this.valueAnimator.setDuration(1400L);
        this.valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For a 100 px wide view, a value of 0.25 gives 400 × 0.25 − 200 = −100, which
                // shifts the gradient one width to the left.
                float value = (Float)animation.getAnimatedValue();
                // sweep the gradient from -2 to +2 view widths
                LightningView.this.mTranslateX = LightningView.this.mViewWidth * 4 * value - LightningView.this.mViewWidth * 2;
                LightningView.this.mTranslateY = 0.0F;
                if (LightningView.this.mGradientMatrix != null) {
                    LightningView.this.mGradientMatrix.setTranslate(LightningView.this.mTranslateX, LightningView.this.mTranslateY);
                }

                if (LightningView.this.mGradient != null) {
                    LightningView.this.mGradient.setLocalMatrix(LightningView.this.mGradientMatrix);
                }

                LightningView.this.invalidate();
            }
        });
        // autoRun set at construction starts the loop after the first layout; setAutoRun starts
        // it later.
        if (this.autoRun) {
            this.valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LightningView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    LightningView.this.mAnimating = true;
                    if (LightningView.this.valueAnimator != null) {
                        LightningView.this.valueAnimator.start();
                    }

                }
            });
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimating && mGradientMatrix != null) {
            canvas.drawRect(rect, this.mPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight still hold the previous layout's size, so on the first pass rect
        // is empty until onSizeChanged sets it.
        rect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.mViewWidth == 0) {
            this.mViewWidth = this.getWidth();
            this.mViewHeight = this.getHeight();
            if (this.mViewWidth > 0) {
                // The gradient runs diagonally over three view widths, with its five stops packed
                // between 30% and 44% of that length, which forms the narrow band. CLAMP repeats
                // the end colors outside that range.
                int[] colors = new int[]{16777215, 1308622847, 16777215, -1929379841, 16777215};
                float[] positions = new float[]{0.3F, 0.33F, 0.38F, 0.41F, 0.44F};
                this.mGradient = new LinearGradient(0.0F, 0.0F, 3 * this.mViewWidth, this.mViewHeight, colors, positions, Shader.TileMode.CLAMP);
                this.mPaint.setShader(this.mGradient);
                // LIGHTEN keeps the lighter value of band and canvas in each channel, so the band
                // can only brighten what is already drawn.
                this.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                this.mGradientMatrix = new Matrix();
                // The band starts two widths to the left, outside the view. The first animator
                // update replaces this offset and sets Y to 0.
                this.mGradientMatrix.setTranslate(this.mViewWidth * -2, this.mViewHeight);
                this.mGradient.setLocalMatrix(this.mGradientMatrix);
                this.rect.set(0, 0, w, h);
            }
        }

    }

    /**
     * Passing false only records the flag; it neither stops a running loop nor resets the repeat
     * count.
     */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        if (autoRun) {
            this.valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            startAnimation();
        }
    }

    /**
     * The mAnimating guard makes repeated calls do nothing while running; without autoRun the
     * animator makes a single 1400 ms pass.
     */
    public void startAnimation() {
        if (!this.mAnimating && this.valueAnimator != null) {
            this.mAnimating = true;
            this.valueAnimator.start();
        }

    }

    /**
     * Cancelling leaves the matrix where it stopped. The invalidate lets onDraw run with
     * mAnimating false, so the band disappears.
     */
    public void stopAnimation() {
        if (this.mAnimating && this.valueAnimator != null) {
            this.mAnimating = false;
            this.valueAnimator.cancel();
            this.invalidate();
        }

    }
}
