/*
 * Converts dp and sp values to whole pixels by passing them to utilcode's SizeUtils dp2px and
 * sp2px.
 */
package common.util.core.display;

import com.blankj.utilcode.util.SizeUtils;

/**
 * The calendar's name for utilcode's size conversions.
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int spToPx(float sp) {
        return SizeUtils.sp2px(sp);
    }
}
