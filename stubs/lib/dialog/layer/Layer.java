// Stand-in for the AnyLayer dialog library (com.github.goweii.AnyLayer, not served): the interfaces
// a DialogLayer takes (content animations, data binding, clicks, dismiss events).
package lib.dialog.layer;

import android.animation.Animator;
import android.view.View;

public final class Layer {

    private Layer() {
    }

    /**
     * Gives the animators that bring the content in and out. The layer sets their duration.
     */
    public interface AnimProvider {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    /**
     * Runs once the content is inflated and attached, before the in-animation.
     */
    public interface DataBinder {
        void bind(DialogLayer layer);
    }

    public interface OnClickListener {
        void onClick(DialogLayer layer, View view);
    }

    /**
     * onDismissing when the dismiss starts, onDismissed once the layer is removed.
     */
    public interface OnDismissListener {
        void onDismissing(DialogLayer layer);

        void onDismissed(DialogLayer layer);
    }
}
