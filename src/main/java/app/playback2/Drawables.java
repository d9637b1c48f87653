/*
 * Int id constants in an abstract class with only static fields, so it cannot be instantiated
 * directly. Values rise in the order the fields are declared. Every field except icon_retry is a
 * compile-time constant, which javac copies into each class that reads it. A changed value
 * therefore reaches those classes only once they are recompiled. icon_retry is a blank final
 * assigned in the static block, so it is not a constant expression. Each read of it loads
 * Drawables and takes the assigned value, and it cannot serve as a switch case label.
 */
package app.playback2;

public abstract class Drawables {
    /**
     * Starts a run in which each following name adds one. The run breaks after
     * abc_list_selector_holo_light, whose successor is two higher.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230844;
    public static final int abc_action_bar_item_background_material = 2131230845;
    public static final int abc_btn_borderless_material = 2131230846;
    public static final int abc_btn_check_material = 2131230847;
    public static final int abc_btn_check_material_anim = 2131230848;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230849;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230850;
    public static final int abc_btn_colored_material = 2131230851;
    public static final int abc_btn_default_mtrl_shape = 2131230852;
    public static final int abc_btn_radio_material = 2131230853;
    public static final int abc_btn_radio_material_anim = 2131230854;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230855;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230856;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230857;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230858;
    public static final int abc_cab_background_internal_bg = 2131230859;
    public static final int abc_cab_background_top_material = 2131230860;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230861;
    public static final int abc_control_background_material = 2131230862;
    public static final int abc_dialog_material_background = 2131230863;
    public static final int abc_edit_text_material = 2131230864;
    public static final int abc_ic_ab_back_material = 2131230865;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230866;
    public static final int abc_ic_clear_material = 2131230867;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230868;
    public static final int abc_ic_go_search_api_material = 2131230869;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230870;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230871;
    public static final int abc_ic_menu_overflow_material = 2131230872;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230873;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230874;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230875;
    public static final int abc_ic_search_api_material = 2131230876;
    public static final int abc_ic_voice_search_api_material = 2131230877;
    public static final int abc_item_background_holo_dark = 2131230878;
    public static final int abc_item_background_holo_light = 2131230879;
    public static final int abc_list_divider_material = 2131230880;
    public static final int abc_list_divider_mtrl_alpha = 2131230881;
    public static final int abc_list_focused_holo = 2131230882;
    public static final int abc_list_longpressed_holo = 2131230883;
    public static final int abc_list_pressed_holo_dark = 2131230884;
    public static final int abc_list_pressed_holo_light = 2131230885;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230886;
    public static final int abc_list_selector_background_transition_holo_light = 2131230887;
    public static final int abc_list_selector_disabled_holo_dark = 2131230888;
    public static final int abc_list_selector_disabled_holo_light = 2131230889;
    public static final int abc_list_selector_holo_dark = 2131230890;
    public static final int abc_list_selector_holo_light = 2131230891;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230893;
    public static final int abc_popup_background_mtrl_mult = 2131230894;
    public static final int abc_ratingbar_indicator_material = 2131230895;
    public static final int abc_ratingbar_material = 2131230896;
    public static final int abc_ratingbar_small_material = 2131230897;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230898;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230899;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230900;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230901;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230902;
    public static final int abc_seekbar_thumb_material = 2131230903;
    public static final int abc_seekbar_tick_mark_material = 2131230904;
    public static final int abc_seekbar_track_material = 2131230905;
    public static final int abc_spinner_mtrl_am_alpha = 2131230906;
    public static final int abc_spinner_textfield_background_material = 2131230907;
    public static final int abc_star_black_48dp = 2131230908;
    public static final int abc_star_half_black_48dp = 2131230909;
    public static final int abc_switch_thumb_material = 2131230910;
    public static final int abc_switch_track_mtrl_alpha = 2131230911;
    public static final int abc_tab_indicator_material = 2131230912;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230913;
    public static final int abc_text_cursor_material = 2131230914;
    public static final int abc_text_select_handle_left_mtrl = 2131230915;
    public static final int abc_text_select_handle_middle_mtrl = 2131230916;
    public static final int abc_text_select_handle_right_mtrl = 2131230917;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230918;
    public static final int abc_textfield_default_mtrl_alpha = 2131230919;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230920;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230921;
    public static final int abc_textfield_search_material = 2131230922;
    public static final int abc_vector_test = 2131230923;
    /**
     * The btn_ ids form their own consecutive run, well above the last abc_ value.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230948;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230949;
    public static final int btn_checkbox_unchecked_mtrl = 2131230950;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230951;
    public static final int btn_radio_off_mtrl = 2131230952;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230953;
    public static final int btn_radio_on_mtrl = 2131230954;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230955;
    /**
     * The ic_call ids run consecutively. The later ic_ ids step by one or two.
     */
    public static final int ic_call_answer = 2131231180;
    public static final int ic_call_answer_low = 2131231181;
    public static final int ic_call_answer_video = 2131231182;
    public static final int ic_call_answer_video_low = 2131231183;
    public static final int ic_call_decline = 2131231184;
    public static final int ic_call_decline_low = 2131231185;
    public static final int ic_next = 2131231372;
    public static final int ic_pause = 2131231374;
    public static final int ic_play = 2131231376;
    public static final int ic_previous = 2131231377;
    /**
     * Declared without a value, so Java requires the static block to assign it exactly once before
     * initialization of the class ends.
     */
    public static final int icon_retry;
    public static final int icon_save = 2131231561;
    public static final int notification_action_background = 2131231717;
    public static final int notification_bg = 2131231718;
    public static final int notification_bg_low = 2131231719;
    public static final int notification_bg_low_normal = 2131231720;
    public static final int notification_bg_low_pressed = 2131231721;
    public static final int notification_bg_normal = 2131231722;
    public static final int notification_bg_normal_pressed = 2131231723;
    public static final int notification_icon_background = 2131231724;
    public static final int notification_oversize_large_icon_bg = 2131231729;
    public static final int notification_template_icon_bg = 2131231731;
    public static final int notification_template_icon_low_bg = 2131231732;
    public static final int notification_tile_bg = 2131231733;
    public static final int notify_panel_notification_icon_bg = 2131231734;
    public static final int test_level_drawable = 2131231869;
    public static final int tooltip_frame_dark = 2131231871;
    public static final int tooltip_frame_light = 2131231872;

    static {
        // Runs once when Drawables initializes. The value still fits the rising order, between
        // ic_previous and icon_save.
        icon_retry = 2131231557;
    }
}
