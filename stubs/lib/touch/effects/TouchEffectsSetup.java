// Stand-in for the TouchEffects library's setup (com.github.likaiyuan559:TouchEffects, not served):
// holds the app-wide choice of effect; TouchEffectsFactory applies it to each activity.
package lib.touch.effects;

import android.view.View;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import java.util.ArrayList;
import java.util.List;

public final class TouchEffectsSetup {

    /** "ALL", or a view class's simple name, as given to setViewType. */
    public static final String VIEW_TYPE_ALL = "ALL";

    private static TouchEffectsSetup current;

    private final TouchEffectsWholeType wholeType;
    private final List<String> viewTypes = new ArrayList<>();
    private TouchEffectsWholeType defaultType = TouchEffectsWholeType.NONE;

    private TouchEffectsSetup(TouchEffectsWholeType wholeType) {
        this.wholeType = wholeType;
    }

    /**
     * Makes the app-wide setup: views of the types named by setViewType get wholeType.
     */
    public static TouchEffectsSetup create(TouchEffectsWholeType wholeType) {
        current = new TouchEffectsSetup(wholeType);
        return current;
    }

    public TouchEffectsSetup setViewType(String viewType) {
        viewTypes.add(viewType);
        return this;
    }

    /**
     * The effect of views whose type was not named.
     */
    public TouchEffectsSetup setDefaultType(TouchEffectsWholeType type) {
        defaultType = type;
        return this;
    }

    /**
     * The effect the current setup gives this view; NONE when nothing was set up.
     */
    public static TouchEffectsWholeType typeOf(View view) {
        if (current == null) {
            return TouchEffectsWholeType.NONE;
        }
        if (current.viewTypes.contains(VIEW_TYPE_ALL) || current.viewTypes.contains(view.getClass().getSimpleName())) {
            return current.wholeType;
        }
        return current.defaultType;
    }
}
