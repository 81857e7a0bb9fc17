/*
 * Runs a flip RotateAnimation frame by frame and checks, through its interpolated-time listener,
 * that it passes the halfway point and ends with an identity matrix, that is, upright.
 */
package com.raldator.countdowntolife_android.util;

import static org.junit.Assert.assertTrue;

import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RotateAnimationTest {

    @Test
    public void aFlipPassesHalfwayAndEndsUpright() {
        List<Float> times = new ArrayList<>();
        RotateAnimation flip = new RotateAnimation(20, 30, true);
        flip.setInterpolatedTimeListener(times::add);
        // The animation needs the view and parent sizes before getTransformation can compute
        // frames.
        flip.initialize(40, 60, 400, 600);
        flip.setStartTime(0);
        Transformation t = new Transformation();
        // Steps of 50 ms up to and including DURATION, so the last frame lands on the end of the
        // animation.
        for (long now = 0; now <= RotateAnimation.DURATION; now += 50) {
            flip.getTransformation(now, t);
        }
        assertTrue(times.get(0) < 0.5f);
        assertTrue(times.stream().anyMatch(time -> time > 0.5f));
        assertTrue(t.getMatrix().isIdentity());
    }
}
