/*
 * Holds integer identifiers for animation and interpolator resources as public static final int
 * fields, with no methods. Fields with an initializer are fixed at compile time, and the others
 * are blank finals that get their values in the static block when the class is first initialized.
 */
package app.resources;

public final class AnimatorResources {
    /**
     * Compile-time constant, so code compiled against this class copies 2130837504 into itself,
     * and a changed value reaches that code only after it is recompiled.
     */
    public static final int design_appbar_state_list_animator = 2130837504;
    /**
     * Blank final, so Java requires the static block to assign it exactly once; there it gets
     * 2130837505, one above the field before it.
     */
    public static final int design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec;
    public static final int linear_indeterminate_line1_head_interpolator;
    public static final int linear_indeterminate_line1_tail_interpolator;
    public static final int linear_indeterminate_line2_head_interpolator;
    public static final int linear_indeterminate_line2_tail_interpolator;
    public static final int mtrl_btn_state_list_anim = 2130837517;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837518;
    public static final int mtrl_card_state_list_anim = 2130837519;
    public static final int mtrl_chip_state_list_anim = 2130837520;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec;
    public static final int mtrl_extended_fab_hide_motion_spec;
    public static final int mtrl_extended_fab_show_motion_spec;
    public static final int mtrl_extended_fab_state_list_animator = 2130837525;
    public static final int mtrl_fab_hide_motion_spec = 2130837526;
    public static final int mtrl_fab_show_motion_spec = 2130837527;
    public static final int mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Because these values come from this block, code that reads them loads and initializes
        // this class at run time, and they cannot be used as switch case labels, which need
        // constant expressions.
        design_fab_hide_motion_spec = 2130837505;
        design_fab_show_motion_spec = 2130837506;
        linear_indeterminate_line1_head_interpolator = 2130837513;
        linear_indeterminate_line1_tail_interpolator = 2130837514;
        linear_indeterminate_line2_head_interpolator = 2130837515;
        linear_indeterminate_line2_tail_interpolator = 2130837516;
        mtrl_extended_fab_change_size_collapse_motion_spec = 2130837521;
        mtrl_extended_fab_change_size_expand_motion_spec = 2130837522;
        mtrl_extended_fab_hide_motion_spec = 2130837523;
        mtrl_extended_fab_show_motion_spec = 2130837524;
        // Values rise by one in declaration order except for a jump from 2130837506 to 2130837513,
        // so an identifier must never be computed from a neighbour's value.
        mtrl_fab_transformation_sheet_collapse_spec = 2130837528;
        mtrl_fab_transformation_sheet_expand_spec = 2130837529;
    }
}
