/*
 * Holds four layout resource IDs copied from the generated R class, so code in this package can
 * inflate these layouts without importing R.
 */
package common.calendar.perpetual.base;

import com.xxnr7.n48.e1r.R;

public class Layouts {
    public static final int activity_perpetual_calendar = R.layout.activity_perpetual_calendar;
    public static final int view_perpetual_calendar = R.layout.view_perpetual_calendar;
    public static final int activity_perpetual_calendar_lunar = R.layout.activity_perpetual_calendar_lunar;
    public static final int item_perpetual_calendar_lunar_view = R.layout.item_perpetual_calendar_lunar_view;
}
