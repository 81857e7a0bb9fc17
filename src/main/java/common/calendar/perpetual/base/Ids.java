/*
 * Holds view resource IDs copied from the generated R class, one constant per view, so code in
 * this package can find views without importing R. Each constant mirrors the R.id field of the
 * same name. If a view ID is renamed in a layout, compilation breaks here until the matching line
 * is changed.
 */
package common.calendar.perpetual.base;

import com.xxnr7.n48.e1r.R;

public class Ids {
    public static final int pcv_calendar = R.id.pcv_calendar;
    public static final int tv_month = R.id.tv_month;
    public static final int tvSecurity = R.id.tvSecurity;
    public static final int cv_calendar = R.id.cv_calendar;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_festival = R.id.tv_festival;
    public static final int tv_lunar_time = R.id.tv_lunar_time;
    public static final int tv_lunar_day = R.id.tv_lunar_day;
    public static final int tv_yi = R.id.tv_yi;
    public static final int tv_ji = R.id.tv_ji;
    public static final int tv_wuxing = R.id.tv_wuxing;
    public static final int tv_taishen = R.id.tv_taishen;
    public static final int tv_jishen = R.id.tv_jishen;
    public static final int tv_caishen = R.id.tv_caishen;
    public static final int tv_xiongsha = R.id.tv_xiongsha;
    public static final int tv_chongcha = R.id.tv_chongcha;
    public static final int iv_back = R.id.iv_back;
}
