/*
 * Stores direction, duration and interpolator unchecked in final fields, so a setting cannot
 * change once it is built.
 */
package app.permission;

import android.view.animation.Interpolator;

import com.raldator.flashlight.ui.Direction;

/**
 * How a card leaves the stack: direction, duration in ms and interpolator.
 */
public class SwipeAnimationSetting {
    public final Direction direction;
    public final int duration;
    public final Interpolator interpolator;

    public SwipeAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
