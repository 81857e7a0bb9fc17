// Stand-in for NotchScreenTool's manager (com.github.smarxpan:NotchScreenTool, obfuscated g.q.a.b, not
// served): answers at once that the screen has no notch.
package g.q.a;

import android.app.Activity;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class b {

    private static final b INSTANCE = new b();

    /**
     * What a notch query answers: a = the screen has a notch, b = the notch rectangles.
     */
    public static final class Info {
        public boolean a;
        public List<Rect> b = new ArrayList<>();
    }

    public interface Callback {
        void onResult(Info info);
    }

    private b() {
    }

    public static b b() {
        return INSTANCE;
    }

    /**
     * Would let the window lay out into the notch; with no notch known there is nothing to change.
     */
    public void a(Activity activity) {
    }

    /**
     * Calls back before returning: no notch, no rectangles.
     */
    public void a(Activity activity, Callback callback) {
        callback.onResult(new Info());
    }
}
