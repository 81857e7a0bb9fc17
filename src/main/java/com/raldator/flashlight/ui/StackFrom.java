package com.raldator.flashlight.ui;

/**
 * Sides and corners a card stack can grow from, plus None.
 */
public enum StackFrom {
    None,

    Top,
    TopAndLeft,
    TopAndRight,

    Bottom,
    BottomAndLeft,
    BottomAndRight,

    Left,
    Right
}
