// Stand-in for CardStackLayoutManager (com.yuyakaido.android:card-stack-view, not served), with the
// library's setter names taking the project's types (its own Direction/StackFrom/SwipeMode enums
// and app.permission.SwipeAnimationSetting): the top cards are stacked, each lower one scaled and
// shifted toward the stack side; a manual drag moves the top card, and released past a quarter of the
// width it leaves the stack and the next card comes up. Taps are left to the cards.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.flashlight.ui.StackFrom;
import com.raldator.flashlight.ui.SwipeMode;

import app.permission.SwipeAnimationSetting;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final float density;
    private SwipeAnimationSetting swipeAnimationSetting;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float scaleInterval = 0.95f;
    private float translationInterval = 8.0f;
    private SwipeMode swipeMode = SwipeMode.AutomaticAndManual;

    private int topPosition = 0;
    private float dragX = 0;
    private float dragY = 0;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public CardStackLayoutManager(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
        swipeAnimationSetting = setting;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    /** In dp. */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setSwipeableMethod(SwipeMode swipeMode) {
        this.swipeMode = swipeMode;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (topPosition >= state.getItemCount()) topPosition = 0;
        int last = Math.min(topPosition + visibleCount, state.getItemCount()) - 1;
        // The lowest card first, so that the top card is drawn over the others.
        for (int position = last; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            int width = getDecoratedMeasuredWidth(card);
            int height = getDecoratedMeasuredHeight(card);
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecoratedWithMargins(card, left, top, left + width, top + height);
            place(card, position - topPosition);
        }
    }

    private void place(View card, int index) {
        float scale = 1 - index * (1 - scaleInterval);
        // Lower cards keep this fixed scale and offset while the top card is dragged, whereas the
        // library grows them toward the next slot as the drag proceeds.
        float offset = index * translationInterval * density;
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setTranslationX(index == 0 ? dragX : offsetX(offset));
        card.setTranslationY(index == 0 ? dragY : offsetY(offset));
    }

    private float offsetX(float offset) {
        switch (stackFrom) {
            case Left: case TopAndLeft: case BottomAndLeft: return -offset;
            case Right: case TopAndRight: case BottomAndRight: return offset;
            default: return 0;
        }
    }

    private float offsetY(float offset) {
        switch (stackFrom) {
            case Top: case TopAndLeft: case TopAndRight: return -offset;
            case Bottom: case BottomAndLeft: case BottomAndRight: return offset;
            default: return 0;
        }
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && swipeMode.canSwipeManually() && topPosition < getItemCount();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && swipeMode.canSwipeManually() && topPosition < getItemCount();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the finger moves the card; a fling after release does not.
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING || topCard() == null) return 0;
        dragX -= dx;
        // The card only slides here; the library also tilts the top card with the drag, up to
        // setMaxDegree (20 degrees by default).
        topCard().setTranslationX(dragX);
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING || topCard() == null) return 0;
        dragY -= dy;
        topCard().setTranslationY(dragY);
        return dy;
    }

    @Override
    public void onScrollStateChanged(int state) {
        boolean released = scrollState == RecyclerView.SCROLL_STATE_DRAGGING && state != RecyclerView.SCROLL_STATE_DRAGGING;
        scrollState = state;
        View card = topCard();
        if (!released || card == null) return;
        // A fixed quarter of the width, where the library uses setSwipeThreshold (0.3 of the width
        // by default); no CardStackListener is told of the drag, swipe or return either.
        if (Math.abs(dragX) > getWidth() / 4f) {
            // The card leaves on the side it was dragged to, then the next one comes up.
            float target = Math.signum(dragX) * getWidth() * 1.5f;
            card.animate().translationX(target)
                    .setDuration(swipeAnimationSetting != null ? swipeAnimationSetting.duration : 200)
                    .setInterpolator(swipeAnimationSetting != null ? swipeAnimationSetting.interpolator : null)
                    .withEndAction(() -> {
                        topPosition++;
                        dragX = 0;
                        dragY = 0;
                        requestLayout();
                    });
        } else {
            dragX = 0;
            dragY = 0;
            card.animate().translationX(0).translationY(0).setDuration(150);
        }
    }
}
