/*
 * Animation that tilts a view through a 3D camera and reports each frame's interpolated time to an
 * optional listener, so the caller can swap content halfway.
 */
package com.raldator.countdowntolife_android.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Card flip ("翻牌") of a view about the horizontal line through (centerX, centerY): it turns away
 * to edge-on in the first half and comes back from the other side in the second half, so new
 * content set after the midpoint shows upright. The listener gets the interpolated time of each
 * frame.
 */
public class RotateAnimation extends Animation {

    /**
     * Length in milliseconds, applied in the constructor; calling setDuration afterwards can still
     * override it.
     */
    public static final long DURATION = 500;

    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }

    private final float centerX;
    private final float centerY;
    private final boolean forward;
    private Camera camera;
    private InterpolatedTimeListener listener;

    public RotateAnimation(float centerX, float centerY, boolean forward) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.forward = forward;
        setDuration(DURATION);
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here, so applyTransformation relies on the framework calling
        // initialize first.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) {
            // The listener is called on every frame, before the matrix is built; a listener that
            // swaps content once the time passes 0.5 does so while the view is near edge-on.
            listener.interpolatedTime(interpolatedTime);
        }
        // Traced: time 0.25 gives 45, 0.5 gives 90 (edge-on), 0.75 gives 135 - 180 = -45, and 1.0
        // gives 0, so the view ends flat again.
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime > 0.5f) {
            degrees -= 180f;
        }
        if (!forward) {
            // Negating the angle mirrors the turn, so the view flips the other way round.
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the rotation and back after it makes the turn
        // happen about (centerX, centerY) instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
