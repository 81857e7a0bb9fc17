/*
 * Collects integer identifiers for drawable resources as public static final int fields, one per
 * resource name, with no methods. Most fields carry their value in the declaration and are
 * compile-time constants. Eight are blank finals that the static block fills in during class
 * initialization. Values increase in declaration order but skip ranges, so each identifier has to
 * be read from its own field rather than derived from another.
 */
package app.resources;

public final class DrawableResources {
    /**
     * First of a run that rises by exactly one per field, from 2131231027 here to 2131231089 at
     * abc_spinner_textfield_background_material, 63 values with no gap.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231027;
    public static final int abc_action_bar_item_background_material = 2131231028;
    public static final int abc_btn_borderless_material = 2131231029;
    public static final int abc_btn_check_material = 2131231030;
    public static final int abc_btn_check_material_anim = 2131231031;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231032;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231033;
    public static final int abc_btn_colored_material = 2131231034;
    public static final int abc_btn_default_mtrl_shape = 2131231035;
    public static final int abc_btn_radio_material = 2131231036;
    public static final int abc_btn_radio_material_anim = 2131231037;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231038;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231039;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231040;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231041;
    public static final int abc_cab_background_internal_bg = 2131231042;
    public static final int abc_cab_background_top_material = 2131231043;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231044;
    public static final int abc_control_background_material = 2131231045;
    public static final int abc_dialog_material_background = 2131231046;
    public static final int abc_edit_text_material = 2131231047;
    public static final int abc_ic_ab_back_material = 2131231048;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231049;
    public static final int abc_ic_clear_material = 2131231050;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231051;
    public static final int abc_ic_go_search_api_material = 2131231052;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231053;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231054;
    public static final int abc_ic_menu_overflow_material = 2131231055;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231056;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231057;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231058;
    public static final int abc_ic_search_api_material = 2131231059;
    public static final int abc_ic_voice_search_api_material = 2131231060;
    public static final int abc_item_background_holo_dark = 2131231061;
    public static final int abc_item_background_holo_light = 2131231062;
    public static final int abc_list_divider_material = 2131231063;
    public static final int abc_list_divider_mtrl_alpha = 2131231064;
    public static final int abc_list_focused_holo = 2131231065;
    public static final int abc_list_longpressed_holo = 2131231066;
    public static final int abc_list_pressed_holo_dark = 2131231067;
    public static final int abc_list_pressed_holo_light = 2131231068;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231069;
    public static final int abc_list_selector_background_transition_holo_light = 2131231070;
    public static final int abc_list_selector_disabled_holo_dark = 2131231071;
    public static final int abc_list_selector_disabled_holo_light = 2131231072;
    public static final int abc_list_selector_holo_dark = 2131231073;
    public static final int abc_list_selector_holo_light = 2131231074;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231075;
    public static final int abc_popup_background_mtrl_mult = 2131231076;
    public static final int abc_ratingbar_indicator_material = 2131231077;
    public static final int abc_ratingbar_material = 2131231078;
    public static final int abc_ratingbar_small_material = 2131231079;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231080;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231081;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231082;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231083;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231084;
    public static final int abc_seekbar_thumb_material = 2131231085;
    public static final int abc_seekbar_tick_mark_material = 2131231086;
    public static final int abc_seekbar_track_material = 2131231087;
    public static final int abc_spinner_mtrl_am_alpha = 2131231088;
    public static final int abc_spinner_textfield_background_material = 2131231089;
    /**
     * Jumps from 2131231089 to 2131231092, so adding one to the previous field does not give this
     * value.
     */
    public static final int abc_switch_thumb_material = 2131231092;
    public static final int abc_switch_track_mtrl_alpha = 2131231093;
    public static final int abc_tab_indicator_material = 2131231094;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231095;
    public static final int abc_text_cursor_material = 2131231096;
    /**
     * Another skip, from 2131231096 on the field above to 2131231100, after which the run
     * continues by one up to 2131231107.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231100;
    public static final int abc_textfield_default_mtrl_alpha = 2131231101;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231102;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231103;
    public static final int abc_textfield_search_material = 2131231104;
    public static final int abc_vector_test = 2131231105;
    public static final int avd_hide_password = 2131231106;
    public static final int avd_show_password = 2131231107;
    /**
     * The sequence resumes at 2131231135 after avd_show_password's 2131231107, leaving a range of
     * values that no field in this class holds.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231135;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231136;
    public static final int btn_checkbox_unchecked_mtrl = 2131231137;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231138;
    public static final int btn_radio_off_mtrl = 2131231139;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231140;
    public static final int btn_radio_on_mtrl = 2131231141;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231142;
    /**
     * Starts at 2131231155, following a jump from 2131231142 on the previous field.
     */
    public static final int design_fab_background = 2131231155;
    public static final int design_ic_visibility = 2131231156;
    public static final int design_ic_visibility_off = 2131231157;
    /**
     * Blank final: its value, 2131231158, comes from the static block, sitting between 2131231157
     * above and 2131231159 below. It is therefore not inlined into callers and cannot appear as a
     * switch case label.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131231159;
    /**
     * From here the values are sparse: 2131231196, 2131231201 and then 2131231205 to 2131231208,
     * so neighbouring fields are not one apart.
     */
    public static final int ic_clock_black_24dp = 2131231196;
    public static final int ic_keyboard_black_24dp = 2131231201;
    public static final int ic_mtrl_checked_circle = 2131231205;
    public static final int ic_mtrl_chip_checked_black = 2131231206;
    public static final int ic_mtrl_chip_checked_circle = 2131231207;
    public static final int ic_mtrl_chip_close_circle = 2131231208;
    /**
     * Starts the block from 2131231519 to 2131231539, where inline constants and static-block
     * fields alternate, for example 2131231521 here is followed by 2131231522 from the static
     * block.
     */
    public static final int material_cursor_drawable = 2131231519;
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231521;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231523;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231524;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231525;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231526;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231527;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231528;
    public static final int mtrl_dialog_background = 2131231529;
    /**
     * Both this field and the next are assigned in the static block, as 2131231530 and 2131231531,
     * keeping the one-step sequence intact across the mix.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 2131231532;
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error = 2131231534;
    /**
     * Assigned 2131231535 in the static block, between the inline constants 2131231534 above and
     * 2131231536 below.
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 2131231536;
    public static final int mtrl_popupmenu_background_dark = 2131231537;
    public static final int mtrl_tabs_default_indicator = 2131231538;
    /**
     * Assigned 2131231539 in the static block; the next field is 2131231541, so the value in
     * between belongs to no field here.
     */
    public static final int navigation_empty_icon;
    /**
     * Opens a contiguous run from 2131231541 to 2131231552, one value per field in declaration
     * order.
     */
    public static final int notification_action_background = 2131231541;
    public static final int notification_bg = 2131231542;
    public static final int notification_bg_low = 2131231543;
    public static final int notification_bg_low_normal = 2131231544;
    public static final int notification_bg_low_pressed = 2131231545;
    public static final int notification_bg_normal = 2131231546;
    public static final int notification_bg_normal_pressed = 2131231547;
    public static final int notification_icon_background = 2131231548;
    public static final int notification_template_icon_bg = 2131231549;
    public static final int notification_template_icon_low_bg = 2131231550;
    public static final int notification_tile_bg = 2131231551;
    public static final int notify_panel_notification_icon_bg = 2131231552;
    /**
     * Final run is 2131231563 to 2131231565, reached after a skip from 2131231552.
     */
    public static final int test_custom_background = 2131231563;
    public static final int tooltip_frame_dark = 2131231564;
    public static final int tooltip_frame_light = 2131231565;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // These eight assignments run once, when the class is initialized. Until then, reads that
        // are part of initializing this same class would see 0, and later reads see the values
        // below.
        design_password_eye = 2131231158;
        material_ic_calendar_black_24dp = 2131231520;
        material_ic_edit_black_24dp = 2131231522;
        mtrl_dropdown_arrow = 2131231530;
        mtrl_ic_arrow_drop_down = 2131231531;
        mtrl_ic_cancel = 2131231533;
        mtrl_navigation_bar_item_background = 2131231535;
        // Last blank final to be set. Every field declared without an initializer must be assigned
        // in this block, or the class fails to compile.
        navigation_empty_icon = 2131231539;
    }
}
