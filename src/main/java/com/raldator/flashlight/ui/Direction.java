/*
 * Four swipe directions, with Horizontal listing only Left and Right.
 */
package com.raldator.flashlight.ui;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    Left,
    Right,
    Top,
    Bottom;

    public static final List<Direction> Horizontal = Arrays.asList(Direction.Left, Direction.Right);
}
