// Stand-in for the Leonids particle system (com.plattysoft.leonids.ParticleSystem, not served):
// a one-shot burst of small drawables from the centre of a view, drawn on an overlay over the
// activity's content that removes itself when the particles have lived out.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();

    /** Speed in dp per millisecond. */
    private float minSpeed;
    private float maxSpeed;
    private float minScale = 1f;
    private float maxScale = 1f;
    /** Acceleration in dp per square millisecond, towards accelerationAngle (degrees, 90 = down). */
    private float acceleration;
    private int accelerationAngle;
    /** Rotation speed in degrees per second. */
    private float minRotationSpeed;
    private float maxRotationSpeed;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    /**
     * @param maxParticles most particles alive at once
     * @param drawableResId the drawable each particle shows
     * @param timeToLive life of each particle, in milliseconds
     */
    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        // Its own copy, so the fading alpha does not reach other users of the drawable.
        this.drawable = ContextCompat.getDrawable(activity, drawableResId).mutate();
        this.timeToLive = timeToLive;
    }

    /** Speed range, in dp per millisecond; each particle flies in a random direction. */
    public ParticleSystem setSpeedRange(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    /** Scale range of the drawable. */
    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /**
     * Acceleration in dp per square millisecond, and its direction in degrees (0 = right, 90 = down);
     * the name is spelt as the library spells it.
     */
    public ParticleSystem setAccelerationModuleAndAndle(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /** Rotation speed range, in degrees per second. */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    /** Particles fade out over their last milliseconds, following the interpolator. */
    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        this.fadeOutDuration = duration;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    /** Emits numParticles (at most maxParticles) at once from the centre of the emitter view. */
    public void oneShot(View emitter, int numParticles) {
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        int[] parentLocation = new int[2];
        int[] emitterLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(emitterLocation);
        float originX = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f;
        float originY = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f;
        float density = activity.getResources().getDisplayMetrics().density;

        List<Particle> particles = new ArrayList<>();
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = between(minSpeed, maxSpeed) * density;
            Particle particle = new Particle();
            particle.x = originX;
            particle.y = originY;
            particle.speedX = (float) (speed * Math.cos(angle));
            particle.speedY = (float) (speed * Math.sin(angle));
            particle.scale = between(minScale, maxScale);
            particle.rotationSpeed = between(minRotationSpeed, maxRotationSpeed);
            particle.startRotation = random.nextFloat() * 360f;
            particles.add(particle);
        }
        double accelerationRadians = Math.toRadians(accelerationAngle);
        float accelerationX = (float) (acceleration * density * Math.cos(accelerationRadians));
        float accelerationY = (float) (acceleration * density * Math.sin(accelerationRadians));

        final Overlay overlay = new Overlay(activity, particles, accelerationX, accelerationY);
        parent.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                overlay.time = (float) animation.getAnimatedValue();
                overlay.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(overlay);
            }
        });
        animator.start();
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private static final class Particle {
        float x;
        float y;
        float speedX;
        float speedY;
        float scale;
        float startRotation;
        float rotationSpeed;
    }

    /** Draws the particles at the elapsed time; it takes no touches. */
    private final class Overlay extends View {
        final List<Particle> particles;
        final float accelerationX;
        final float accelerationY;
        float time;

        Overlay(Context context, List<Particle> particles, float accelerationX, float accelerationY) {
            super(context);
            this.particles = particles;
            this.accelerationX = accelerationX;
            this.accelerationY = accelerationY;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float fadeStart = timeToLive - fadeOutDuration;
            int alpha = 255;
            if (fadeOutDuration > 0 && time > fadeStart) {
                alpha = Math.round(255 * (1f - fadeOutInterpolator.getInterpolation((time - fadeStart) / fadeOutDuration)));
            }
            int halfWidth = drawable.getIntrinsicWidth() / 2;
            int halfHeight = drawable.getIntrinsicHeight() / 2;
            drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
            drawable.setAlpha(alpha);
            for (Particle particle : particles) {
                float x = particle.x + particle.speedX * time + accelerationX * time * time / 2f;
                float y = particle.y + particle.speedY * time + accelerationY * time * time / 2f;
                canvas.save();
                canvas.translate(x, y);
                canvas.rotate(particle.startRotation + particle.rotationSpeed * time / 1000f);
                canvas.scale(particle.scale, particle.scale);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
