/*
 * Holds int identifiers for the drawable resources of an Android app, one public static final
 * field per drawable name, with no methods that read or change them. Most fields are compile-time
 * constants set in their own declarations. Five are blank finals that the static initializer fills
 * in when the class is first initialized. Across the whole class the values rise strictly as the
 * names run in alphabetical order, so no two fields share a value and each new name must take a
 * value that keeps that order.
 */
package com.weldatra.advodroid.mediaPicker;

/**
 * Being final with only a private constructor, the class can neither be subclassed nor
 * instantiated from other classes, so its fields are reached only as static members such as
 * R$drawable.ic_camera.
 */
public final class R$drawable {
    /**
     * From this field through abc_vector_test the values step up by exactly one per field, from
     * 2131230720 to 2131230798 across 79 fields, so within this run a field's value equals the
     * first value plus its position.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static final int abc_action_bar_item_background_material = 2131230721;
    public static final int abc_btn_borderless_material = 2131230722;
    public static final int abc_btn_check_material = 2131230723;
    public static final int abc_btn_check_material_anim = 2131230724;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230725;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230726;
    public static final int abc_btn_colored_material = 2131230727;
    public static final int abc_btn_default_mtrl_shape = 2131230728;
    public static final int abc_btn_radio_material = 2131230729;
    public static final int abc_btn_radio_material_anim = 2131230730;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230733;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230734;
    public static final int abc_cab_background_internal_bg = 2131230735;
    public static final int abc_cab_background_top_material = 2131230736;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230737;
    public static final int abc_control_background_material = 2131230738;
    public static final int abc_dialog_material_background = 2131230739;
    public static final int abc_edit_text_material = 2131230740;
    public static final int abc_ic_ab_back_material = 2131230741;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230742;
    public static final int abc_ic_clear_material = 2131230743;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230744;
    public static final int abc_ic_go_search_api_material = 2131230745;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230746;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230747;
    public static final int abc_ic_menu_overflow_material = 2131230748;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230749;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230750;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230751;
    public static final int abc_ic_search_api_material = 2131230752;
    public static final int abc_ic_voice_search_api_material = 2131230753;
    public static final int abc_item_background_holo_dark = 2131230754;
    public static final int abc_item_background_holo_light = 2131230755;
    public static final int abc_list_divider_material = 2131230756;
    public static final int abc_list_divider_mtrl_alpha = 2131230757;
    public static final int abc_list_focused_holo = 2131230758;
    public static final int abc_list_longpressed_holo = 2131230759;
    public static final int abc_list_pressed_holo_dark = 2131230760;
    public static final int abc_list_pressed_holo_light = 2131230761;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230762;
    public static final int abc_list_selector_background_transition_holo_light = 2131230763;
    public static final int abc_list_selector_disabled_holo_dark = 2131230764;
    public static final int abc_list_selector_disabled_holo_light = 2131230765;
    public static final int abc_list_selector_holo_dark = 2131230766;
    public static final int abc_list_selector_holo_light = 2131230767;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230768;
    public static final int abc_popup_background_mtrl_mult = 2131230769;
    public static final int abc_ratingbar_indicator_material = 2131230770;
    public static final int abc_ratingbar_material = 2131230771;
    public static final int abc_ratingbar_small_material = 2131230772;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230773;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230774;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230775;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230776;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230777;
    public static final int abc_seekbar_thumb_material = 2131230778;
    public static final int abc_seekbar_tick_mark_material = 2131230779;
    public static final int abc_seekbar_track_material = 2131230780;
    public static final int abc_spinner_mtrl_am_alpha = 2131230781;
    public static final int abc_spinner_textfield_background_material = 2131230782;
    public static final int abc_star_black_48dp = 2131230783;
    public static final int abc_star_half_black_48dp = 2131230784;
    public static final int abc_switch_thumb_material = 2131230785;
    public static final int abc_switch_track_mtrl_alpha = 2131230786;
    public static final int abc_tab_indicator_material = 2131230787;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230788;
    public static final int abc_text_cursor_material = 2131230789;
    public static final int abc_text_select_handle_left_mtrl = 2131230790;
    public static final int abc_text_select_handle_middle_mtrl = 2131230791;
    public static final int abc_text_select_handle_right_mtrl = 2131230792;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230793;
    public static final int abc_textfield_default_mtrl_alpha = 2131230794;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230795;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230796;
    public static final int abc_textfield_search_material = 2131230797;
    public static final int abc_vector_test = 2131230798;
    /**
     * Past abc_vector_test the values stop stepping by one (2131230798 jumps to 2131230837 here),
     * so code must never compute one identifier from another by adding an offset and must always
     * use the field itself.
     */
    public static final int avd_hide_password = 2131230837;
    public static final int avd_show_password = 2131230838;
    public static final int btn_checkbox_checked_mtrl = 2131230854;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230855;
    public static final int btn_checkbox_unchecked_mtrl = 2131230856;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230857;
    public static final int btn_radio_off_mtrl = 2131230863;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230864;
    public static final int btn_radio_on_mtrl = 2131230865;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230866;
    /**
     * Declared without an initializer, this is a blank final rather than a constant variable, so
     * javac does not copy its value into classes that read it and it cannot serve as a case label
     * in a switch. Its value, 2131230867, is assigned in the static block below and still sorts
     * between btn_radio_on_to_off_mtrl_animation and circle_white.
     */
    public static final int camera_small;
    /**
     * Another blank final, assigned 2131230871 in the static block, which places it after
     * camera_small (2131230867) and before circle_white (2131230873) in the ascending order.
     */
    public static final int checked_multistate;
    public static final int circle_white = 2131230873;
    public static final int design_fab_background = 2131230897;
    public static final int design_ic_visibility = 2131230898;
    public static final int design_ic_visibility_off = 2131230899;
    public static final int design_password_eye = 2131230900;
    public static final int design_snackbar_background = 2131230901;
    /**
     * Fields with initializers like this one are constant variables, so javac writes their values
     * straight into every class that references them; changing a value here reaches those classes
     * only once they are recompiled as well.
     */
    public static final int ic_add_image = 2131231011;
    public static final int ic_add_sticker = 2131231012;
    public static final int ic_camera = 2131231041;
    /**
     * Blank final set to 2131231044 in the static block, which falls between ic_camera
     * (2131231041) and ic_clock_black_24dp (2131231046), matching its alphabetical place.
     */
    public static final int ic_check_white_18dp;
    public static final int ic_clock_black_24dp = 2131231046;
    public static final int ic_delete = 2131231050;
    public static final int ic_empty_zhihu = 2131231052;
    public static final int ic_folder = 2131231056;
    public static final int ic_gif = 2131231059;
    /**
     * Blank final set to 2131231065 in the static block, between ic_gif (2131231059) and
     * ic_keyboard_black_24dp (2131231068).
     */
    public static final int ic_image_not_supported;
    public static final int ic_keyboard_black_24dp = 2131231068;
    public static final int ic_m3_chip_check = 2131231073;
    public static final int ic_m3_chip_checked_circle = 2131231074;
    public static final int ic_mtrl_checked_circle = 2131231076;
    public static final int ic_mtrl_chip_checked_black = 2131231077;
    public static final int ic_mtrl_chip_checked_circle = 2131231078;
    public static final int ic_mtrl_chip_close_circle = 2131231079;
    public static final int ic_multiselect = 2131231080;
    public static final int ic_play_circle_48 = 2131231089;
    public static final int ic_preview_radio_off = 2131231102;
    public static final int ic_preview_radio_on = 2131231103;
    /**
     * From here through material_ic_menu_arrow_up_black_24dp the values again run in single steps,
     * 2131231169 to 2131231186, because the names starting with m3_ sort before those starting
     * with material_.
     */
    public static final int m3_appbar_background = 2131231169;
    public static final int m3_popupmenu_background_overlay = 2131231170;
    public static final int m3_radiobutton_ripple = 2131231171;
    public static final int m3_selection_control_ripple = 2131231172;
    public static final int m3_tabs_background = 2131231173;
    public static final int m3_tabs_line_indicator = 2131231174;
    public static final int m3_tabs_rounded_line_indicator = 2131231175;
    public static final int m3_tabs_transparent_background = 2131231176;
    public static final int material_cursor_drawable = 2131231177;
    public static final int material_ic_calendar_black_24dp = 2131231178;
    public static final int material_ic_clear_black_24dp = 2131231179;
    public static final int material_ic_edit_black_24dp = 2131231180;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231181;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231182;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231183;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231184;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231185;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231186;
    /**
     * Another single-step run, 2131231188 through multiselect_checkbox at 2131231198, since mtrl_
     * sorts after material_ and before multiselect_.
     */
    public static final int mtrl_dialog_background = 2131231188;
    public static final int mtrl_dropdown_arrow = 2131231189;
    public static final int mtrl_ic_arrow_drop_down = 2131231190;
    public static final int mtrl_ic_arrow_drop_up = 2131231191;
    public static final int mtrl_ic_cancel = 2131231192;
    public static final int mtrl_ic_error = 2131231193;
    public static final int mtrl_navigation_bar_item_background = 2131231194;
    public static final int mtrl_popupmenu_background = 2131231195;
    public static final int mtrl_popupmenu_background_overlay = 2131231196;
    public static final int mtrl_tabs_default_indicator = 2131231197;
    public static final int multiselect_checkbox = 2131231198;
    public static final int navigation_empty_icon = 2131231205;
    public static final int notification_action_background = 2131231206;
    public static final int notification_bg = 2131231208;
    public static final int notification_bg_low = 2131231209;
    public static final int notification_bg_low_normal = 2131231210;
    public static final int notification_bg_low_pressed = 2131231211;
    public static final int notification_bg_normal = 2131231212;
    public static final int notification_bg_normal_pressed = 2131231213;
    public static final int notification_icon_background = 2131231217;
    public static final int notification_template_icon_bg = 2131231218;
    public static final int notification_template_icon_low_bg = 2131231219;
    public static final int notification_tile_bg = 2131231220;
    public static final int notify_panel_notification_icon_bg = 2131231221;
    /**
     * Values in this tail stay ascending but spaced out, 2131231256 here, then 2131231268 to
     * 2131231271 for the test and tooltip names.
     */
    public static final int selection_progress_view_background = 2131231256;
    public static final int test_custom_background = 2131231268;
    public static final int test_level_drawable = 2131231269;
    public static final int tooltip_frame_dark = 2131231270;
    public static final int tooltip_frame_light = 2131231271;
    /**
     * Last blank final and last name alphabetically, so the static block gives it 2131231275, the
     * largest value in the class.
     */
    public static final int unchecked_multistate;

    /**
     * The empty private constructor only stops instantiation from other classes; no code inside
     * the class calls it.
     */
    private R$drawable() {
    }

    static {
        // The static block runs once, when the class is initialized, and no other class can read
        // these five fields before it has finished. Java requires each blank final to be assigned
        // exactly once here, so dropping or repeating one of these assignments is a compile error
        // rather than a silent zero.
        camera_small = 2131230867;
        checked_multistate = 2131230871;
        ic_check_white_18dp = 2131231044;
        ic_image_not_supported = 2131231065;
        // Like the four assignments above it, this value (2131231275) fits the ascending sequence
        // of the constant fields, so none of the five blank finals collides with another
        // identifier.
        unchecked_multistate = 2131231275;
    }
}
