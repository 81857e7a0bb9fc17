/*
 * Keeps a picture-to-view mapping (scale, left, top) against a fixed window rectangle. setImage
 * starts the picture at the smallest scale that covers the window. Touches drive move, and pinches
 * drive zoom through the ScaleGestureDetector; both end in keepWindowCovered and a redraw. onDraw
 * paints the picture through the same mapping and shades everything outside the window.
 * getCroppedBitmap inverts the mapping to pick source pixels.
 */
package com.raldator.countdowntolife_android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a picture under a fixed square crop window. The user drags the picture and pinches to
 * zoom it; it always covers the whole window. getCroppedBitmap gives the part under the window.
 */
public class CropImageView extends View {

    /**
     * Zoom is capped at five times minScale, the cover-the-window scale.
     */
    public static final float MAX_ZOOM = 5f;

    /**
     * Stays null until setImage; touch and draw do nothing before then.
     */
    public Bitmap bitmap;
    /**
     * The crop window, in this view's coordinates.
     */
    public final RectF window = new RectF();
    /**
     * A picture point (x, y) is drawn at (left + x * scale, top + y * scale).
     */
    public float scale = 1f, left, top, minScale = 1f;

    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ScaleGestureDetector scaleDetector;
    public float lastX, lastY;
    /**
     * The finger count of the previous event; a drag step is applied only while the count stays
     * the same.
     */
    public int lastPointerCount;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each pinch step is turned into a zoom about the pinch focus.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Puts the picture under the window at the smallest size that covers it, centred on it.
     */
    public void setImage(Bitmap bitmap, Rect cropWindow) {
        this.bitmap = bitmap;
        window.set(cropWindow);
        // Uses float division because the window sizes are floats. Example: a 600 x 600 window
        // over a 2000 x 1500 picture gives max(0.3, 0.4) = 0.4, so the picture is drawn at 800 x
        // 600 and overhangs the window sideways by 200.
        minScale = Math.max(window.width() / bitmap.getWidth(), window.height() / bitmap.getHeight());
        scale = minScale;
        left = window.centerX() - bitmap.getWidth() * scale / 2f;
        top = window.centerY() - bitmap.getHeight() * scale / 2f;
        invalidate();
    }

    public void zoom(float factor, float focusX, float focusY) {
        // Clamps the new scale to the range minScale to minScale * MAX_ZOOM.
        float newScale = Math.max(minScale, Math.min(scale * factor, minScale * MAX_ZOOM));
        // Keeps the picture point under the focus fixed. Example: with focus 500, left 100 and
        // scale 0.4 going to 0.8, the focus covers picture x 1000; left becomes 500 - 400 * 2 =
        // -300, and -300 + 1000 * 0.8 = 500.
        left = focusX - (focusX - left) * newScale / scale;
        top = focusY - (focusY - top) * newScale / scale;
        scale = newScale;
        keepWindowCovered();
        invalidate();
    }

    public void move(float dx, float dy) {
        left += dx;
        top += dy;
        keepWindowCovered();
        invalidate();
    }

    public void keepWindowCovered() {
        // Keeps left at or below window.left and the right edge at or beyond window.right. Because
        // scale is never below minScale, the picture is at least as wide as the window, so this
        // range is never empty.
        left = Math.min(window.left, Math.max(left, window.right - bitmap.getWidth() * scale));
        top = Math.min(window.top, Math.max(top, window.bottom - bitmap.getHeight() * scale));
    }

    /**
     * The picture's pixels under the window, at the picture's own resolution; square, as the
     * window is.
     */
    public Bitmap getCroppedBitmap() {
        // Gives the window's width in picture pixels; a 600 px window at scale 0.8 takes 750
        // picture pixels. The result is kept to at least 1 and at most the picture's shorter side.
        int size = Math.max(1, Math.round(window.width() / scale));
        size = Math.min(size, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        // Inverts the drawing mapping, then clamps so the square never reaches past the picture's
        // edge even after rounding.
        int x = Math.max(0, Math.min(Math.round((window.left - left) / scale), bitmap.getWidth() - size));
        int y = Math.max(0, Math.min(Math.round((window.top - top) / scale), bitmap.getHeight() - size));
        return Bitmap.createBitmap(bitmap, x, y, size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Fed first, so isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event);
        // The drag follows the centre of all fingers, so lifting or adding one does not jump.
        float x = 0, y = 0;
        int count = event.getPointerCount();
        // On ACTION_POINTER_UP the lifting finger is still counted by getPointerCount, so it is
        // skipped by its action index.
        boolean pointerUp = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
        int fingers = 0;
        for (int i = 0; i < count; i++) {
            if (pointerUp && i == event.getActionIndex()) {
                continue;
            }
            x += event.getX(i);
            y += event.getY(i);
            fingers++;
        }
        // fingers is never zero: a pointer-up event carries at least two pointers, and every other
        // event at least one.
        x /= fingers;
        y /= fingers;
        // After a finger is added or lifted, the first event only resets the reference point, so
        // the picture does not jump to the new centre.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && fingers == lastPointerCount && !scaleDetector.isInProgress()) {
            move(x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        lastPointerCount = fingers;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastPointerCount = 0;
        }
        // Returns true to claim the whole gesture, so the later move and up events still arrive.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.save();
        // Translates and then scales, which matches the left + x * scale mapping that zoom and
        // crop assume.
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();
        int w = getWidth();
        int h = getHeight();
        // Four rectangles cover everything outside the window: full-width bands above and below
        // it, then the strips to its left and right.
        canvas.drawRect(0, 0, w, window.top, shadePaint);
        canvas.drawRect(0, window.bottom, w, h, shadePaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, w, window.bottom, shadePaint);
        canvas.drawRect(window, framePaint);
    }
}
