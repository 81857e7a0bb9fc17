/*
 * Copies the three flashlight card icon ids from the app's R.drawable into constants of the same
 * names.
 */
package app.permission;

import com.xxnr7.n48.e1r.R;

/**
 * Card icons of the flashlight modes.
 */
public final class DrawableIds {
    public static final int icon_general_flash = R.drawable.icon_general_flash;
    public static final int icon_fast_flash = R.drawable.icon_fast_flash;
    public static final int icon_slow_flash = R.drawable.icon_slow_flash;
}
