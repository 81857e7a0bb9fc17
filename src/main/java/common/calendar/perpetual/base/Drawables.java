/*
 * Holds two drawable resource IDs copied from the generated R class, so code in this package can
 * use them.
 */
package common.calendar.perpetual.base;

import com.xxnr7.n48.e1r.R;

public class Drawables {
    public static final int ic_perpetual_calendqar_select = R.drawable.ic_perpetual_calendqar_select;
    public static final int ic_perpetual_calendqar_festival = R.drawable.ic_perpetual_calendqar_festival;
}
