/*
 * Collects repeat count, scale and speed through chained setters, then start runs the pulse. start
 * first asks the helper to stop any pulse on the view and reset its scale. It then records the new
 * AnimatorSet in the helper's running map, so TipHelper.stop can cancel it later.
 */
package app.effect.tips;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * One pulse: the view grows to scale and back, repeatCount more times; speed divides the one
 * second that a pulse takes.
 */
public class TipBuilder {

    public final TipHelper helper;
    public final View view;
    public int repeatCount;
    public float scale = 1.2f;
    public float speed = 1f;

    public TipBuilder(TipHelper helper, View view) {
        this.helper = helper;
        this.view = view;
    }

    public TipBuilder setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public TipBuilder setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public TipBuilder setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public void start() {
        helper.stop(view);
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale);
        for (ObjectAnimator animator : new ObjectAnimator[]{x, y}) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
            // The first run plus 2r+1 reversed repeats makes 2r+2 halves, which is r+1 full
            // pulses; repeatCount 0 gives one grow and one shrink.
            animator.setRepeatCount(repeatCount * 2 + 1);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        // Each half lasts 500 / speed ms, so speed 2 gives 250 ms halves and a half-second pulse.
        set.setDuration((long) (500 / speed));
        helper.running.put(view, set);
        set.start();
    }
}
