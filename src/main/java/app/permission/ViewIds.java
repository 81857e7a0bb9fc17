/*
 * Copies seven view ids of the flashlight layouts from the app's R.id into constants of the same
 * names, for this package's code to use.
 */
package app.permission;

import com.xxnr7.n48.e1r.R;

/**
 * View ids of the flashlight screens.
 */
public final class ViewIds {
    public static final int ivNotch = R.id.ivNotch;
    public static final int flashLightView = R.id.flashLightView;
    public static final int ivBack = R.id.ivBack;
    public static final int iv_sos_flash = R.id.iv_sos_flash;
    public static final int card_stack_view = R.id.card_stack_view;
    public static final int ivImg = R.id.ivImg;
    public static final int tvSecurity = R.id.tvSecurity;
}
