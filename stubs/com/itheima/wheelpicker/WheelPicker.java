// Stand-in for com.itheima.wheelpicker.WheelPicker (com.github.open-android:WheelPicker, not served): a
// vertical wheel of text items with the selected one in the middle; drag or fling, it settles on an item
// and tells the OnItemSelectedListener when the user has changed the selection.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    /**
     * Told the new item and its position when a user scroll settles on another item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Fixed at five rows, with no way to change it and no cyclic, curved or indicator options; the
     * library's picker lets the visible item count and those effects be set.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int OTHER_COLOR = 0xFF999999;

    private List<?> data = new ArrayList<>();
    private int selectedPosition;
    /** Scroll offset in pixels: item i sits in the middle when it equals i * itemHeight. */
    private float scrollPosition;
    private OnItemSelectedListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY;
    private float downY;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * Reads no styling attributes of its own from XML, unlike the library's picker, which takes
     * its look from XML attributes; here the text is always 18sp and each row is twice the text
     * size.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = Math.round(textPaint.getTextSize() * 2f);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given items; the current position stays, moved back onto the last item if the new
     * list is shorter. Does not call the listener.
     */
    public void setData(List<?> data) {
        this.data = data;
        scroller.forceFinished(true);
        moveTo(selectedPosition);
        requestLayout();
        invalidate();
    }

    /**
     * Moves the selection without telling the listener; out-of-range positions are clamped.
     */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        moveTo(position);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    private void moveTo(int position) {
        selectedPosition = clamp(position);
        scrollPosition = selectedPosition * itemHeight;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private float maxScroll() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(item)));
        }
        int wantedWidth = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight() + itemHeight;
        int wantedHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = data.size();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, linePaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int middle = Math.round(scrollPosition / itemHeight);
        int reach = getHeight() / itemHeight / 2 + 1;
        for (int i = Math.max(0, middle - reach); i <= Math.min(count - 1, middle + reach); i++) {
            float itemCenterY = centerY + i * itemHeight - scrollPosition;
            float distance = Math.min(1f, Math.abs(itemCenterY - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            textPaint.setColor(i == middle ? SELECTED_COLOR : OTHER_COLOR);
            textPaint.setAlpha(Math.round(255 * (1f - 0.6f * distance)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, itemCenterY + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                lastY = event.getY();
                downY = lastY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollPosition = Math.max(0, Math.min(maxScroll(), scrollPosition + lastY - event.getY()));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, Math.round(scrollPosition), 0, Math.round(-velocity), 0, 0, 0, Math.round(maxScroll()));
                    int target = clamp(Math.round((float) scroller.getFinalY() / itemHeight)) * itemHeight;
                    scroller.setFinalY(target);
                } else {
                    settle();
                }
                endTouch();
                startScrolling();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                endTouch();
                startScrolling();
                return true;
            default:
                return true;
        }
    }

    private void settle() {
        int start = Math.round(scrollPosition);
        int target = clamp(Math.round(scrollPosition / itemHeight)) * itemHeight;
        scroller.startScroll(0, start, 0, target - start, 200);
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /** Moves the wheel one frame on while the scroller runs, then settles. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            scrollPosition = scroller.getCurrY();
            if (scroller.isFinished()) {
                onSettled();
            } else {
                postOnAnimation(this);
            }
            invalidate();
        }
    };

    private void startScrolling() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    private void onSettled() {
        int position = clamp(Math.round(scrollPosition / itemHeight));
        scrollPosition = position * itemHeight;
        if (position != selectedPosition) {
            selectedPosition = position;
            final Object item = data.get(position);
            // Told after this frame, since the listener may hand new data to this or other wheels.
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onItemSelected(WheelPicker.this, item, position);
                    }
                }
            });
        }
    }
}
