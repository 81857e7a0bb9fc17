/*
 * Watches the activity window's visible height on each global layout to detect the soft keyboard.
 * A drop of more than 200 pixels hides the done view, and a rise of more than 200 pixels shows it
 * again. The view is reached through the activity held by keyboardCallback, which must be a
 * BarrageActivity.KeyboardListener or the cast fails; with no callback, nothing changes.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.raldator.barrage.ui.BarrageActivity;

public class SoftKeyboardWatcher {
    public View decorView;
    public int previousHeight;
    public KeyboardCallback keyboardCallback;

    public SoftKeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();

                // The first layout only records a baseline; zero marks that none has been set yet.
                if (previousHeight == 0) {
                    previousHeight = height;
                    return;
                }

                if (previousHeight == height) {
                    return;
                }

                // A change of more than 200px in the visible height means the keyboard was shown or hidden
                if (previousHeight - height > 200) {
                    if (null != keyboardCallback) {
                        ((BarrageActivity.KeyboardListener) keyboardCallback).this$0
                                .findViewById(ViewIds.tv_done).setVisibility(View.GONE);
                    }
                } else if (height - previousHeight > 200) {
                    if (null != keyboardCallback) {
                        ((BarrageActivity.KeyboardListener) keyboardCallback).this$0
                                .findViewById(ViewIds.tv_done).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Small changes leave the baseline alone, so they add up: from 1800, a layout
                    // at 1700 is ignored, and a later 1550 counts as a 250-pixel drop.
                    return;
                }

                previousHeight = height;
            }
        });
    }

    public interface KeyboardCallback {
    }

}
