/*
 * A card stack view that handles no touches of its own: it clears its click, drag and touch
 * listeners, and both touch callbacks return false.
 */
package com.raldator.flashlight.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import com.yuyakaido.android.cardstackview.CardStackView;

public class Card extends CardStackView {
    public Card(Context context) {
        super(context);
        setOnClickListener(null);
        setOnDragListener(null);
        setOnTouchListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false here never steals a gesture from child views, so taps still reach the
        // cards.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
