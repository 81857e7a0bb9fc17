/*
 * Copies two view ids from the app's R.id under their own names.
 */
package app.ui;

import com.xxnr7.n48.e1r.R;

public final class ViewIds {
    public static final int tv_done = R.id.tv_done;
    public static final int tab_title = R.id.tab_title;
}
