/*
 * Copies the three flashlight layout ids from the app's R.layout into constants of the same names.
 */
package app.permission;

import com.xxnr7.n48.e1r.R;

/**
 * Layouts of the flashlight screens.
 */
public final class LayoutIds {
    public static final int activity_flash_light = R.layout.activity_flash_light;
    public static final int view_flash_light = R.layout.view_flash_light;
    public static final int item_flash_light = R.layout.item_flash_light;
}
