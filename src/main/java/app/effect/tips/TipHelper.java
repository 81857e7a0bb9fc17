/*
 * Hands out one TipBuilder per view and holds the animator each builder starts in running, keyed
 * by view, so stop can find and cancel it.
 */
package app.effect.tips;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Pulses views of one screen to draw the eye to them, and stops them.
 */
public class TipHelper {

    public final Activity activity;
    public final Map<View, Animator> running = new HashMap<>();

    public TipHelper(Activity activity) {
        this.activity = activity;
    }

    public TipBuilder animate(View view) {
        return new TipBuilder(this, view);
    }

    public void stop(View view) {
        // A view with nothing running only has its scale reset, and a null view is skipped.
        Animator animator = running.remove(view);
        if (animator != null) {
            animator.cancel();
        }
        if (view != null) {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }
}
