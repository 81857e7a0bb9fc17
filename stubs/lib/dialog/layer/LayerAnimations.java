// Stand-in for the AnyLayer dialog library (com.github.goweii.AnyLayer, not served): the content
// animators (zoom and fade for centred dialogs, slide for bottom sheets). The layer sets the duration.
package lib.dialog.layer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class LayerAnimations {

    private static final float ZOOM_FROM = 0.8f;

    private LayerAnimations() {
    }

    /**
     * Fades in and grows from 80% to full size.
     */
    public static Animator createInAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, ZOOM_FROM, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, ZOOM_FROM, 1f));
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    /**
     * Fades out and shrinks to 80%.
     */
    public static Animator createOutAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, target.getScaleX(), ZOOM_FROM),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, target.getScaleY(), ZOOM_FROM));
        set.setInterpolator(new AccelerateInterpolator());
        return set;
    }

    /**
     * Slides up from below its own bottom edge to its place.
     */
    public static Animator createBottomInAnim(View target) {
        Animator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getHeight(), 0f);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * Slides down by its own height.
     */
    public static Animator createBottomOutAnim(View target) {
        Animator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), target.getHeight());
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }
}
