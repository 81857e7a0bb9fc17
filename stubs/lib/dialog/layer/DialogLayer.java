// Stand-in for the AnyLayer dialog library (com.github.goweii.AnyLayer, not served): a dialog drawn as
// a layer in the activity's content FrameLayout (backdrop colour, optional blur, content at a
// gravity, in/out animators, bind/click/dismiss callbacks, cancel on outside touch and on back).
package lib.dialog.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class DialogLayer {

    private final Activity activity;
    private int layoutId;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnBack = true;
    private float blurPercent;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private long animDuration = 300L;
    private Layer.AnimProvider animProvider;
    private Layer.DataBinder dataBinder;
    private Layer.OnDismissListener dismissListener;
    private final List<ClickBinding> clickBindings = new ArrayList<>();

    private ViewGroup parent;
    private FrameLayout container;
    private FrameLayout backdrop;
    private View content;
    private Animator inAnimator;
    private boolean dismissing;

    private DialogLayer(Activity activity) {
        this.activity = activity;
    }

    /**
     * The context must be an activity or wrap one: the layer goes into that activity's window.
     */
    public static DialogLayer with(Context context) {
        return new DialogLayer(findActivity(context));
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("DialogLayer needs an Activity context");
        }
        return (Activity) context;
    }

    public DialogLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnBack(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return this;
    }

    /**
     * Blurs what lies behind the layer; the radius is this share of the shorter side of the screen.
     */
    public DialogLayer backgroundBlur(float percent) {
        this.blurPercent = percent;
        return this;
    }

    public DialogLayer backgroundColor(int colorInt) {
        this.backgroundColor = colorInt;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Duration of the content and backdrop animations, in and out.
     */
    public DialogLayer animDuration(long duration) {
        this.animDuration = duration;
        return this;
    }

    public DialogLayer contentAnim(Layer.AnimProvider provider) {
        this.animProvider = provider;
        return this;
    }

    public DialogLayer bindData(Layer.DataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    public DialogLayer onDismissListener(Layer.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public DialogLayer onClick(int viewId, Layer.OnClickListener listener) {
        clickBindings.add(new ClickBinding(viewId, listener, false));
        return this;
    }

    public DialogLayer onClick(Layer.OnClickListener listener, int viewId, int... viewIds) {
        clickBindings.add(new ClickBinding(viewId, listener, false));
        for (int id : viewIds) {
            clickBindings.add(new ClickBinding(id, listener, false));
        }
        return this;
    }

    /**
     * Runs the listener, then dismisses.
     */
    public DialogLayer onClickToDismiss(int viewId, Layer.OnClickListener listener) {
        clickBindings.add(new ClickBinding(viewId, listener, true));
        return this;
    }

    public DialogLayer onClickToDismiss(int viewId, int... viewIds) {
        clickBindings.add(new ClickBinding(viewId, null, true));
        for (int id : viewIds) {
            clickBindings.add(new ClickBinding(id, null, true));
        }
        return this;
    }

    /**
     * True from show() until the layer has been removed.
     */
    public boolean isShow() {
        return container != null;
    }

    /**
     * A view of the content, or null before show() and after the layer is removed.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        if (content == null) {
            return null;
        }
        return (V) content.findViewById(id);
    }

    public void show() {
        if (container != null) {
            return;
        }
        parent = activity.findViewById(android.R.id.content);
        container = new LayerContainer(activity);

        backdrop = new FrameLayout(activity);
        Bitmap blurred = blurredSnapshot();
        if (blurred != null) {
            ImageView blurView = new ImageView(activity);
            blurView.setScaleType(ImageView.ScaleType.FIT_XY);
            blurView.setImageBitmap(blurred);
            backdrop.addView(blurView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View colour = new View(activity);
        colour.setBackgroundColor(backgroundColor);
        backdrop.addView(colour, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(backdrop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        // Touches on the content stay in the content; only touches beside it count as outside.
        content.setClickable(true);
        container.addView(content, params);

        parent.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();

        for (ClickBinding binding : clickBindings) {
            View view = content.findViewById(binding.viewId);
            if (view != null) {
                view.setOnClickListener(binding);
            }
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }

        // The animators are made once the content is laid out, so they can use its size.
        final View shown = container;
        shown.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                shown.getViewTreeObserver().removeOnPreDrawListener(this);
                if (container == shown && !dismissing) {
                    startInAnimation();
                }
                return true;
            }
        });
    }

    public void dismiss() {
        if (container == null || dismissing) {
            return;
        }
        dismissing = true;
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        if (inAnimator != null) {
            inAnimator.cancel();
            inAnimator = null;
        }
        Animator contentOut = animProvider != null ? animProvider.outAnim(content) : LayerAnimations.createOutAnim(content);
        AnimatorSet out = new AnimatorSet();
        Animator backdropOut = ObjectAnimator.ofFloat(backdrop, View.ALPHA, backdrop.getAlpha(), 0f);
        if (contentOut != null) {
            out.playTogether(contentOut, backdropOut);
        } else {
            out.play(backdropOut);
        }
        out.setDuration(animDuration);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        out.start();
    }

    private void startInAnimation() {
        Animator contentIn = animProvider != null ? animProvider.inAnim(content) : LayerAnimations.createInAnim(content);
        AnimatorSet in = new AnimatorSet();
        Animator backdropIn = ObjectAnimator.ofFloat(backdrop, View.ALPHA, 0f, 1f);
        if (contentIn != null) {
            in.playTogether(contentIn, backdropIn);
        } else {
            in.play(backdropIn);
        }
        in.setDuration(animDuration);
        inAnimator = in;
        in.start();
    }

    private void remove() {
        parent.removeView(container);
        container = null;
        backdrop = null;
        content = null;
        dismissing = false;
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }

    /**
     * What the content FrameLayout shows now, scaled down by the blur radius; the ImageView scales
     * it back up with filtering, which smooths it. Null when there is no blur or no size yet.
     */
    private Bitmap blurredSnapshot() {
        int width = parent.getWidth();
        int height = parent.getHeight();
        if (blurPercent <= 0f || width == 0 || height == 0) {
            return null;
        }
        Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(snapshot));
        float radius = Math.max(1f, blurPercent * Math.min(width, height));
        int smallWidth = Math.max(1, Math.round(width / radius));
        int smallHeight = Math.max(1, Math.round(height / radius));
        Bitmap small = Bitmap.createScaledBitmap(snapshot, smallWidth, smallHeight, true);
        if (small != snapshot) {
            snapshot.recycle();
        }
        return small;
    }

    private final class ClickBinding implements View.OnClickListener {
        final int viewId;
        final Layer.OnClickListener listener;
        final boolean dismiss;

        ClickBinding(int viewId, Layer.OnClickListener listener, boolean dismiss) {
            this.viewId = viewId;
            this.listener = listener;
            this.dismiss = dismiss;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(DialogLayer.this, v);
            }
            if (dismiss) {
                dismiss();
            }
        }
    }

    /**
     * Covers the whole content area: takes every touch that the content leaves (outside touches)
     * and the back key while it holds the focus.
     */
    private final class LayerContainer extends FrameLayout {

        LayerContainer(Context context) {
            super(context);
            setClickable(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && cancelableOnTouchOutside) {
                dismiss();
            }
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && cancelableOnBack) {
                    dismiss();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
