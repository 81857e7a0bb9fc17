// Stand-in for the TouchEffects library's per-activity hook (com.github.likaiyuan559:TouchEffects,
// not served): wraps the activity window's callback so that, when TouchEffectsSetup gives the
// pressed view (the clickable view with a click listener that takes the touch) the SCALE effect, it
// shrinks to 95% while the finger is down.
package com.lky.toucheffectsmodule.factory;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import lib.touch.effects.TouchEffectsSetup;

public final class TouchEffectsFactory {

    private static final float PRESSED_SCALE = 0.95f;
    private static final long SCALE_DURATION = 100L;

    private TouchEffectsFactory() {
    }

    /**
     * Call before super.onCreate (the window exists from then on).
     */
    public static void initTouchEffects(Activity activity) {
        final Window window = activity.getWindow();
        final Window.Callback original = window.getCallback();
        final View[] pressed = new View[1];
        Window.Callback wrapper = (Window.Callback) Proxy.newProxyInstance(
                TouchEffectsFactory.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if ("dispatchTouchEvent".equals(method.getName()) && args != null && args.length == 1) {
                            MotionEvent event = (MotionEvent) args[0];
                            int action = event.getActionMasked();
                            if (action == MotionEvent.ACTION_DOWN) {
                                View view = findClickable(window.getDecorView(), event.getRawX(), event.getRawY());
                                // Only SCALE gets an effect here, and only on an enabled clickable
                                // view with a click listener; the library's other effect types,
                                // such as its ripples, leave the view unchanged in this stub.
                                if (view != null && view.isEnabled() && view.hasOnClickListeners()
                                        && TouchEffectsSetup.typeOf(view) == TouchEffectsWholeType.SCALE) {
                                    pressed[0] = view;
                                    view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(SCALE_DURATION).start();
                                }
                            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressed[0] != null) {
                                pressed[0].animate().scaleX(1f).scaleY(1f).setDuration(SCALE_DURATION).start();
                                pressed[0] = null;
                            }
                        }
                        if ("equals".equals(method.getName()) && args != null && args.length == 1) {
                            return proxy == args[0];
                        }
                        if ("hashCode".equals(method.getName()) && args == null) {
                            return System.identityHashCode(proxy);
                        }
                        try {
                            return method.invoke(original, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
        window.setCallback(wrapper);
    }

    /**
     * The view that a touch at the screen point goes to: the deepest visible clickable view under it,
     * top-most first. Null when no clickable view is there.
     */
    private static View findClickable(View view, float rawX, float rawY) {
        if (view.getVisibility() != View.VISIBLE || !contains(view, rawX, rawY)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findClickable(group.getChildAt(i), rawX, rawY);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean contains(View view, float rawX, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }
}
