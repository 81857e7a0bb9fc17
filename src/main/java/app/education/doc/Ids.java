/*
 * Copies each view id from the package's R.id into a public static final int of the same name, so
 * callers in this package reach these ids through one class.
 */
package app.education.doc;

/**
 * View ids of the quote screens.
 */
public final class Ids {
    public static final int educationOfficialDocView = R.id.educationOfficialDocView;
    public static final int iv_screen = R.id.iv_screen;
    public static final int iv_back = R.id.iv_back;
    public static final int tvSecurity = R.id.tvSecurity;
    public static final int tv_jd = R.id.tv_jd;
    public static final int tv_rm = R.id.tv_rm;
    public static final int viewPaper = R.id.viewPaper;
}
