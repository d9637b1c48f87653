/*
 * Gives each drawable resource name a fixed int id, so other code can pass a named field wherever
 * an id is expected instead of a bare number. Most fields carry their value in the declaration.
 * That makes them compile-time constants, and the compiler copies them into every class that reads
 * them. The rest are declared blank and get their value in the static block at the end, so they
 * are read from this class at run time. Fields appear in name order, their ids rise with that
 * order with gaps between some neighbours, and every field is final, so no state changes and no
 * call order matters.
 */
package app.resource;

/**
 * Drawable resource ids of the application.
 */
public abstract class DrawableResources
{
    /**
     * Because this declaration has an int literal initializer, the field is a constant variable. A
     * class compiled against it stores 2131230844 itself rather than a reference to this field. It
     * may use the value as a switch case label or an annotation value, and reading it does not
     * start initialization of this class. Changing the value here has no effect on callers that
     * were already compiled until they are rebuilt too. The same holds for every field below that
     * has an initializer.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230844;
    public static final int abc_action_bar_item_background_material = 2131230845;
    public static final int abc_btn_borderless_material = 2131230846;
    public static final int abc_btn_check_material = 2131230847;
    public static final int abc_btn_check_material_anim = 2131230848;
    /**
     * Despite the numeric suffixes, 000 and 015 get adjacent ids, 2131230849 and 2131230850, and
     * the switch_to_on pair below with suffixes 00001 and 00012 gets 2131230857 and 2131230858. A
     * suffix is therefore not an offset from any base, and no id can be computed from it.
     */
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
    /**
     * The ids are not contiguous. abc_list_selector_holo_light above holds 2131230891 and this
     * field holds 2131230893, so 2131230892 belongs to no field in this class. Code must not
     * derive one id from its neighbour by adding one.
     */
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
     * Another jump: abc_vector_test holds 2131230923 and this field holds 2131230927, a distance
     * of four. Ordering comparisons between ids still agree with name order across the jump, but
     * the difference between two ids carries no meaning.
     */
    public static final int ads_overlay = 2131230927;
    public static final int appbar_icon_search = 2131230928;
    public static final int avd_hide_password = 2131230931;
    public static final int avd_show_password = 2131230932;
    /**
     * The three background_gradient variants take the consecutive ids 2131230935, 2131230936 and
     * 2131230937. Each is its own id, so choosing the overlay or no-overlay form means passing a
     * different field.
     */
    public static final int background_gradient = 2131230935;
    public static final int background_gradient_no_overlay = 2131230936;
    public static final int background_gradient_overlay = 2131230937;
    public static final int black_gradient = 2131230940;
    /**
     * The four btn_checkbox fields hold 2131230948 to 2131230951 and the four btn_radio fields
     * after them hold 2131230952 to 2131230955, placed purely by name. As a result, an animation
     * entry is not at a fixed distance from the state its name ends in. checked_to_unchecked is
     * 2131230949, one below unchecked at 2131230950, while unchecked_to_checked is 2131230951,
     * three above checked at 2131230948.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230948;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230949;
    public static final int btn_checkbox_unchecked_mtrl = 2131230950;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230951;
    public static final int btn_radio_off_mtrl = 2131230952;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230953;
    public static final int btn_radio_on_mtrl = 2131230954;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230955;
    public static final int bug_view_background = 2131230956;
    public static final int button_round_border_clear = 2131230957;
    public static final int button_round_border_filled = 2131230958;
    public static final int card_fallback_image = 2131230959;
    public static final int card_group_header_gradient = 2131230960;
    /**
     * From here through cast_tooltip_background the ids run without a gap, from 2131230961 to
     * 2131231016. That is 56 ids for the 56 fields whose names start with cast_. A range test on
     * those two bounds matches exactly this group today, but nothing in the class keeps the group
     * contiguous.
     */
    public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2131230961;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131230962;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131230963;
    public static final int cast_abc_scrubber_primary_mtrl_alpha = 2131230964;
    public static final int cast_album_art_placeholder = 2131230965;
    public static final int cast_album_art_placeholder_large = 2131230966;
    public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2131230967;
    public static final int cast_expanded_controller_bg_gradient_light = 2131230968;
    public static final int cast_expanded_controller_live_indicator_drawable = 2131230969;
    public static final int cast_expanded_controller_seekbar_thumb = 2131230970;
    public static final int cast_expanded_controller_seekbar_track = 2131230971;
    public static final int cast_ic_expanded_controller_closed_caption = 2131230972;
    public static final int cast_ic_expanded_controller_forward30 = 2131230973;
    public static final int cast_ic_expanded_controller_mute = 2131230974;
    public static final int cast_ic_expanded_controller_pause = 2131230975;
    public static final int cast_ic_expanded_controller_play = 2131230976;
    public static final int cast_ic_expanded_controller_rewind30 = 2131230977;
    public static final int cast_ic_expanded_controller_skip_next = 2131230978;
    public static final int cast_ic_expanded_controller_skip_previous = 2131230979;
    public static final int cast_ic_expanded_controller_stop = 2131230980;
    public static final int cast_ic_mini_controller_closed_caption = 2131230981;
    public static final int cast_ic_mini_controller_forward30 = 2131230982;
    public static final int cast_ic_mini_controller_mute = 2131230983;
    public static final int cast_ic_mini_controller_pause = 2131230984;
    public static final int cast_ic_mini_controller_pause_large = 2131230985;
    public static final int cast_ic_mini_controller_play = 2131230986;
    public static final int cast_ic_mini_controller_play_large = 2131230987;
    public static final int cast_ic_mini_controller_rewind30 = 2131230988;
    public static final int cast_ic_mini_controller_skip_next = 2131230989;
    public static final int cast_ic_mini_controller_skip_prev = 2131230990;
    public static final int cast_ic_mini_controller_stop = 2131230991;
    public static final int cast_ic_mini_controller_stop_large = 2131230992;
    /**
     * The three numbered notification fields take 2131230993, 2131230994 and 2131230995, so the id
     * for suffix n is 2131230993 plus n; suffix 2 gives 2131230995. A lookup that adds n to the
     * first id works only while these three stay adjacent.
     */
    public static final int cast_ic_notification_0 = 2131230993;
    public static final int cast_ic_notification_1 = 2131230994;
    public static final int cast_ic_notification_2 = 2131230995;
    public static final int cast_ic_notification_connecting = 2131230996;
    public static final int cast_ic_notification_disconnect = 2131230997;
    public static final int cast_ic_notification_forward = 2131230998;
    public static final int cast_ic_notification_forward10 = 2131230999;
    public static final int cast_ic_notification_forward30 = 2131231000;
    public static final int cast_ic_notification_on = 2131231001;
    public static final int cast_ic_notification_pause = 2131231002;
    public static final int cast_ic_notification_play = 2131231003;
    public static final int cast_ic_notification_rewind = 2131231004;
    public static final int cast_ic_notification_rewind10 = 2131231005;
    public static final int cast_ic_notification_rewind30 = 2131231006;
    public static final int cast_ic_notification_skip_next = 2131231007;
    public static final int cast_ic_notification_skip_prev = 2131231008;
    public static final int cast_ic_notification_small_icon = 2131231009;
    public static final int cast_ic_notification_stop_live_stream = 2131231010;
    public static final int cast_ic_stop_circle_filled_grey600 = 2131231011;
    public static final int cast_ic_stop_circle_filled_white = 2131231012;
    public static final int cast_mini_controller_gradient_light = 2131231013;
    public static final int cast_mini_controller_progress_drawable = 2131231014;
    public static final int cast_skip_ad_label_border = 2131231015;
    public static final int cast_tooltip_background = 2131231016;
    /**
     * The cast_ run ends at 2131231016, and this field starts the next group at 2131231038. The
     * jump of 22 again has no meaning for code that reads the ids.
     */
    public static final int common_full_open_on_phone = 2131231038;
    public static final int common_google_signin_btn_icon_dark = 2131231039;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231040;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231041;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231042;
    public static final int common_google_signin_btn_icon_disabled = 2131231043;
    public static final int common_google_signin_btn_icon_light = 2131231044;
    public static final int common_google_signin_btn_icon_light_focused = 2131231045;
    public static final int common_google_signin_btn_icon_light_normal = 2131231046;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231047;
    public static final int common_google_signin_btn_text_dark = 2131231048;
    public static final int common_google_signin_btn_text_dark_focused = 2131231049;
    public static final int common_google_signin_btn_text_dark_normal = 2131231050;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231051;
    public static final int common_google_signin_btn_text_disabled = 2131231052;
    public static final int common_google_signin_btn_text_light = 2131231053;
    public static final int common_google_signin_btn_text_light_focused = 2131231054;
    public static final int common_google_signin_btn_text_light_normal = 2131231055;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231056;
    /**
     * The two splash fields hold 2131231057 and 2131231058. The no-icon-background form is a
     * distinct id, so the field a caller passes decides which drawable is used.
     */
    public static final int compat_splash_screen = 2131231057;
    public static final int compat_splash_screen_no_icon_background = 2131231058;
    public static final int default_dot = 2131231061;
    /**
     * This field and the two below have no initializer, so they are blank finals. The static block
     * gives them 2131231062, 2131231063 and 2131231064, filling the gap between default_dot at
     * 2131231061 and design_fab_background at 2131231065. They are not constant expressions, so a
     * switch case label or annotation value that names one of them fails to compile. Reading one
     * from another class first initializes this class if that has not happened yet.
     */
    public static final int default_elections_avatar;
    public static final int default_elections_democrat_avatar;
    public static final int default_elections_republican_avatar;
    /**
     * Literal initializers resume here at 2131231065, the value right after the last of the three
     * blank defaults above. Name order and id order therefore stay aligned across the mix of
     * constant and blank declarations.
     */
    public static final int design_fab_background = 2131231065;
    public static final int design_ic_visibility = 2131231066;
    public static final int design_ic_visibility_off = 2131231067;
    public static final int design_password_eye = 2131231068;
    public static final int design_snackbar_background = 2131231069;
    /**
     * The exo_ fields form one unbroken run from 2131231072 to 2131231152, 81 ids for 81 fields.
     * Because they are sorted by name, the ic, icon, legacy_controls, notification and
     * styled_controls subgroups follow one another without interleaving.
     */
    public static final int exo_edit_mode_logo = 2131231072;
    public static final int exo_ic_audiotrack = 2131231073;
    public static final int exo_ic_check = 2131231074;
    public static final int exo_ic_chevron_left = 2131231075;
    public static final int exo_ic_chevron_right = 2131231076;
    public static final int exo_ic_default_album_image = 2131231077;
    public static final int exo_ic_forward = 2131231078;
    public static final int exo_ic_fullscreen_enter = 2131231079;
    public static final int exo_ic_fullscreen_exit = 2131231080;
    public static final int exo_ic_pause_circle_filled = 2131231081;
    public static final int exo_ic_play_circle_filled = 2131231082;
    public static final int exo_ic_rewind = 2131231083;
    public static final int exo_ic_settings = 2131231084;
    public static final int exo_ic_skip_next = 2131231085;
    public static final int exo_ic_skip_previous = 2131231086;
    public static final int exo_ic_speed = 2131231087;
    public static final int exo_ic_subtitle_off = 2131231088;
    public static final int exo_ic_subtitle_on = 2131231089;
    public static final int exo_icon_circular_play = 2131231090;
    public static final int exo_icon_fastforward = 2131231091;
    public static final int exo_icon_fullscreen_enter = 2131231092;
    public static final int exo_icon_fullscreen_exit = 2131231093;
    public static final int exo_icon_next = 2131231094;
    public static final int exo_icon_pause = 2131231095;
    public static final int exo_icon_play = 2131231096;
    public static final int exo_icon_previous = 2131231097;
    public static final int exo_icon_repeat_all = 2131231098;
    public static final int exo_icon_repeat_off = 2131231099;
    public static final int exo_icon_repeat_one = 2131231100;
    public static final int exo_icon_rewind = 2131231101;
    public static final int exo_icon_shuffle_off = 2131231102;
    public static final int exo_icon_shuffle_on = 2131231103;
    public static final int exo_icon_stop = 2131231104;
    public static final int exo_icon_vr = 2131231105;
    /**
     * The legacy_controls subgroup holds 14 ids, 2131231106 to 2131231119. The same action also
     * has separate ids elsewhere: play, for example, is 2131231096 under exo_icon_, 2131231123
     * under exo_notification_ and 2131231138 under exo_styled_controls_. Switching from one
     * subgroup to another means changing every field reference, not a single base value.
     */
    public static final int exo_legacy_controls_fastforward = 2131231106;
    public static final int exo_legacy_controls_fullscreen_enter = 2131231107;
    public static final int exo_legacy_controls_fullscreen_exit = 2131231108;
    public static final int exo_legacy_controls_next = 2131231109;
    public static final int exo_legacy_controls_pause = 2131231110;
    public static final int exo_legacy_controls_play = 2131231111;
    public static final int exo_legacy_controls_previous = 2131231112;
    public static final int exo_legacy_controls_repeat_all = 2131231113;
    public static final int exo_legacy_controls_repeat_off = 2131231114;
    public static final int exo_legacy_controls_repeat_one = 2131231115;
    public static final int exo_legacy_controls_rewind = 2131231116;
    public static final int exo_legacy_controls_shuffle_off = 2131231117;
    public static final int exo_legacy_controls_shuffle_on = 2131231118;
    public static final int exo_legacy_controls_vr = 2131231119;
    public static final int exo_notification_fastforward = 2131231120;
    public static final int exo_notification_next = 2131231121;
    public static final int exo_notification_pause = 2131231122;
    public static final int exo_notification_play = 2131231123;
    public static final int exo_notification_previous = 2131231124;
    public static final int exo_notification_rewind = 2131231125;
    public static final int exo_notification_small_icon = 2131231126;
    public static final int exo_notification_stop = 2131231127;
    public static final int exo_rounded_rectangle = 2131231128;
    /**
     * The styled_controls subgroup is the largest in the exo_ run, with 24 ids from 2131231129 to
     * 2131231152. Its last value closes the run, and the next field jumps to 2131231155.
     */
    public static final int exo_styled_controls_audiotrack = 2131231129;
    public static final int exo_styled_controls_check = 2131231130;
    public static final int exo_styled_controls_fastforward = 2131231131;
    public static final int exo_styled_controls_fullscreen_enter = 2131231132;
    public static final int exo_styled_controls_fullscreen_exit = 2131231133;
    public static final int exo_styled_controls_next = 2131231134;
    public static final int exo_styled_controls_overflow_hide = 2131231135;
    public static final int exo_styled_controls_overflow_show = 2131231136;
    public static final int exo_styled_controls_pause = 2131231137;
    public static final int exo_styled_controls_play = 2131231138;
    public static final int exo_styled_controls_previous = 2131231139;
    public static final int exo_styled_controls_repeat_all = 2131231140;
    public static final int exo_styled_controls_repeat_off = 2131231141;
    public static final int exo_styled_controls_repeat_one = 2131231142;
    public static final int exo_styled_controls_rewind = 2131231143;
    public static final int exo_styled_controls_settings = 2131231144;
    public static final int exo_styled_controls_shuffle_off = 2131231145;
    public static final int exo_styled_controls_shuffle_on = 2131231146;
    public static final int exo_styled_controls_simple_fastforward = 2131231147;
    public static final int exo_styled_controls_simple_rewind = 2131231148;
    public static final int exo_styled_controls_speed = 2131231149;
    public static final int exo_styled_controls_subtitle_off = 2131231150;
    public static final int exo_styled_controls_subtitle_on = 2131231151;
    public static final int exo_styled_controls_vr = 2131231152;
    /**
     * The family_bundle, premium and subscriber fields each come as _center and _left_aligned
     * pairs. The pairs are 2131231155 and 2131231156 here, and 2131231783 and 2131231784 under
     * premium_. Under subscriber_ they are 2131231864 and 2131231866, because
     * subscriber_exclusive_immersive_left_icon sorts between them and takes 2131231865.
     */
    public static final int family_bundle_exclusive_center = 2131231155;
    public static final int family_bundle_exclusive_left_aligned = 2131231156;
    public static final int gallery_card_indicator = 2131231163;
    public static final int googleg_disabled_color_18 = 2131231164;
    public static final int googleg_standard_color_18 = 2131231165;
    public static final int gradient_black_3_points = 2131231166;
    public static final int gradient_grey_3_points = 2131231168;
    public static final int gradient_horizontal_black_3_points = 2131231169;
    /**
     * This blank final is set to 2131231174 in the static block, which places it between
     * gradient_horizontal_black_3_points at 2131231169 and ic_audiotrack_dark at 2131231178. It
     * differs from ic_photo_unavailable (2131231375) and icon_photo_unavailable (2131231527), so
     * the three similar names are not interchangeable.
     */
    public static final int ic_abc_photo_unavailable;
    public static final int ic_audiotrack_dark = 2131231178;
    public static final int ic_audiotrack_light = 2131231179;
    public static final int ic_call_answer = 2131231180;
    public static final int ic_call_answer_low = 2131231181;
    public static final int ic_call_answer_video = 2131231182;
    public static final int ic_call_answer_video_low = 2131231183;
    public static final int ic_call_decline = 2131231184;
    public static final int ic_call_decline_low = 2131231185;
    public static final int ic_checked_checkbox = 2131231187;
    /**
     * This blank final gets 2131231188 from the static block, one above ic_checked_checkbox and
     * two below ic_clock_black_24dp. It shares its suffix with icon_chevron_right, a literal
     * constant at 2131231424, and only that one can be used as a switch case label.
     */
    public static final int ic_chevron_right;
    public static final int ic_clock_black_24dp = 2131231190;
    public static final int ic_dialog_close_dark = 2131231191;
    public static final int ic_dialog_close_light = 2131231192;
    /**
     * This blank final gets 2131231193, which fits exactly between ic_dialog_close_light
     * (2131231192) and ic_group_collapse_00 (2131231194). icon_edit is a separate blank final with
     * 2131231452.
     */
    public static final int ic_edit;
    /**
     * The 16 collapse entries, suffixes 00 to 15, take the consecutive ids 2131231194 to
     * 2131231209, so entry n is 2131231194 plus n; entry 10 is 2131231204. The expand entries
     * continue straight on from 2131231210. An index of 16 added to this base therefore lands on
     * expand_00 instead of failing.
     */
    public static final int ic_group_collapse_00 = 2131231194;
    public static final int ic_group_collapse_01 = 2131231195;
    public static final int ic_group_collapse_02 = 2131231196;
    public static final int ic_group_collapse_03 = 2131231197;
    public static final int ic_group_collapse_04 = 2131231198;
    public static final int ic_group_collapse_05 = 2131231199;
    public static final int ic_group_collapse_06 = 2131231200;
    public static final int ic_group_collapse_07 = 2131231201;
    public static final int ic_group_collapse_08 = 2131231202;
    public static final int ic_group_collapse_09 = 2131231203;
    public static final int ic_group_collapse_10 = 2131231204;
    public static final int ic_group_collapse_11 = 2131231205;
    public static final int ic_group_collapse_12 = 2131231206;
    public static final int ic_group_collapse_13 = 2131231207;
    public static final int ic_group_collapse_14 = 2131231208;
    public static final int ic_group_collapse_15 = 2131231209;
    /**
     * The expand entries 00 to 15 hold 2131231210 to 2131231225, so entry n is 2131231210 plus n;
     * entry 15 gives 2131231225. The next field, ic_keyboard_black_24dp, is 2131231226, so an
     * index of 16 here yields that id instead of an expand entry.
     */
    public static final int ic_group_expand_00 = 2131231210;
    public static final int ic_group_expand_01 = 2131231211;
    public static final int ic_group_expand_02 = 2131231212;
    public static final int ic_group_expand_03 = 2131231213;
    public static final int ic_group_expand_04 = 2131231214;
    public static final int ic_group_expand_05 = 2131231215;
    public static final int ic_group_expand_06 = 2131231216;
    public static final int ic_group_expand_07 = 2131231217;
    public static final int ic_group_expand_08 = 2131231218;
    public static final int ic_group_expand_09 = 2131231219;
    public static final int ic_group_expand_10 = 2131231220;
    public static final int ic_group_expand_11 = 2131231221;
    public static final int ic_group_expand_12 = 2131231222;
    public static final int ic_group_expand_13 = 2131231223;
    public static final int ic_group_expand_14 = 2131231224;
    public static final int ic_group_expand_15 = 2131231225;
    public static final int ic_keyboard_black_24dp = 2131231226;
    public static final int ic_media_pause_dark = 2131231231;
    public static final int ic_media_pause_light = 2131231232;
    public static final int ic_media_play_dark = 2131231233;
    public static final int ic_media_play_light = 2131231234;
    public static final int ic_media_stop_dark = 2131231235;
    public static final int ic_media_stop_light = 2131231236;
    /**
     * The connected entries alternate dark and light. For entry n the dark id is 2131231237 plus
     * 2n and the light id is one more. Entry 05 gives 2131231247 dark and 2131231248 light, and
     * entry 30, the last, gives 2131231297 and 2131231298. Stepping through one theme therefore
     * advances by two, not one.
     */
    public static final int ic_mr_button_connected_00_dark = 2131231237;
    public static final int ic_mr_button_connected_00_light = 2131231238;
    public static final int ic_mr_button_connected_01_dark = 2131231239;
    public static final int ic_mr_button_connected_01_light = 2131231240;
    public static final int ic_mr_button_connected_02_dark = 2131231241;
    public static final int ic_mr_button_connected_02_light = 2131231242;
    public static final int ic_mr_button_connected_03_dark = 2131231243;
    public static final int ic_mr_button_connected_03_light = 2131231244;
    public static final int ic_mr_button_connected_04_dark = 2131231245;
    public static final int ic_mr_button_connected_04_light = 2131231246;
    public static final int ic_mr_button_connected_05_dark = 2131231247;
    public static final int ic_mr_button_connected_05_light = 2131231248;
    public static final int ic_mr_button_connected_06_dark = 2131231249;
    public static final int ic_mr_button_connected_06_light = 2131231250;
    public static final int ic_mr_button_connected_07_dark = 2131231251;
    public static final int ic_mr_button_connected_07_light = 2131231252;
    public static final int ic_mr_button_connected_08_dark = 2131231253;
    public static final int ic_mr_button_connected_08_light = 2131231254;
    public static final int ic_mr_button_connected_09_dark = 2131231255;
    public static final int ic_mr_button_connected_09_light = 2131231256;
    public static final int ic_mr_button_connected_10_dark = 2131231257;
    public static final int ic_mr_button_connected_10_light = 2131231258;
    public static final int ic_mr_button_connected_11_dark = 2131231259;
    public static final int ic_mr_button_connected_11_light = 2131231260;
    public static final int ic_mr_button_connected_12_dark = 2131231261;
    public static final int ic_mr_button_connected_12_light = 2131231262;
    public static final int ic_mr_button_connected_13_dark = 2131231263;
    public static final int ic_mr_button_connected_13_light = 2131231264;
    public static final int ic_mr_button_connected_14_dark = 2131231265;
    public static final int ic_mr_button_connected_14_light = 2131231266;
    public static final int ic_mr_button_connected_15_dark = 2131231267;
    public static final int ic_mr_button_connected_15_light = 2131231268;
    public static final int ic_mr_button_connected_16_dark = 2131231269;
    public static final int ic_mr_button_connected_16_light = 2131231270;
    public static final int ic_mr_button_connected_17_dark = 2131231271;
    public static final int ic_mr_button_connected_17_light = 2131231272;
    public static final int ic_mr_button_connected_18_dark = 2131231273;
    public static final int ic_mr_button_connected_18_light = 2131231274;
    public static final int ic_mr_button_connected_19_dark = 2131231275;
    public static final int ic_mr_button_connected_19_light = 2131231276;
    public static final int ic_mr_button_connected_20_dark = 2131231277;
    public static final int ic_mr_button_connected_20_light = 2131231278;
    public static final int ic_mr_button_connected_21_dark = 2131231279;
    public static final int ic_mr_button_connected_21_light = 2131231280;
    public static final int ic_mr_button_connected_22_dark = 2131231281;
    public static final int ic_mr_button_connected_22_light = 2131231282;
    public static final int ic_mr_button_connected_23_dark = 2131231283;
    public static final int ic_mr_button_connected_23_light = 2131231284;
    public static final int ic_mr_button_connected_24_dark = 2131231285;
    public static final int ic_mr_button_connected_24_light = 2131231286;
    public static final int ic_mr_button_connected_25_dark = 2131231287;
    public static final int ic_mr_button_connected_25_light = 2131231288;
    public static final int ic_mr_button_connected_26_dark = 2131231289;
    public static final int ic_mr_button_connected_26_light = 2131231290;
    public static final int ic_mr_button_connected_27_dark = 2131231291;
    public static final int ic_mr_button_connected_27_light = 2131231292;
    public static final int ic_mr_button_connected_28_dark = 2131231293;
    public static final int ic_mr_button_connected_28_light = 2131231294;
    public static final int ic_mr_button_connected_29_dark = 2131231295;
    public static final int ic_mr_button_connected_29_light = 2131231296;
    public static final int ic_mr_button_connected_30_dark = 2131231297;
    public static final int ic_mr_button_connected_30_light = 2131231298;
    /**
     * The connecting entries use the same layout starting at 2131231299, so entry n dark is
     * 2131231299 plus 2n and light is one more; entry 30 light is 2131231360. This block follows
     * the connected entries directly, so adding one to 2131231298 moves from the last connected
     * light entry to the first connecting dark entry.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131231299;
    public static final int ic_mr_button_connecting_00_light = 2131231300;
    public static final int ic_mr_button_connecting_01_dark = 2131231301;
    public static final int ic_mr_button_connecting_01_light = 2131231302;
    public static final int ic_mr_button_connecting_02_dark = 2131231303;
    public static final int ic_mr_button_connecting_02_light = 2131231304;
    public static final int ic_mr_button_connecting_03_dark = 2131231305;
    public static final int ic_mr_button_connecting_03_light = 2131231306;
    public static final int ic_mr_button_connecting_04_dark = 2131231307;
    public static final int ic_mr_button_connecting_04_light = 2131231308;
    public static final int ic_mr_button_connecting_05_dark = 2131231309;
    public static final int ic_mr_button_connecting_05_light = 2131231310;
    public static final int ic_mr_button_connecting_06_dark = 2131231311;
    public static final int ic_mr_button_connecting_06_light = 2131231312;
    public static final int ic_mr_button_connecting_07_dark = 2131231313;
    public static final int ic_mr_button_connecting_07_light = 2131231314;
    public static final int ic_mr_button_connecting_08_dark = 2131231315;
    public static final int ic_mr_button_connecting_08_light = 2131231316;
    public static final int ic_mr_button_connecting_09_dark = 2131231317;
    public static final int ic_mr_button_connecting_09_light = 2131231318;
    public static final int ic_mr_button_connecting_10_dark = 2131231319;
    public static final int ic_mr_button_connecting_10_light = 2131231320;
    public static final int ic_mr_button_connecting_11_dark = 2131231321;
    public static final int ic_mr_button_connecting_11_light = 2131231322;
    public static final int ic_mr_button_connecting_12_dark = 2131231323;
    public static final int ic_mr_button_connecting_12_light = 2131231324;
    public static final int ic_mr_button_connecting_13_dark = 2131231325;
    public static final int ic_mr_button_connecting_13_light = 2131231326;
    public static final int ic_mr_button_connecting_14_dark = 2131231327;
    public static final int ic_mr_button_connecting_14_light = 2131231328;
    public static final int ic_mr_button_connecting_15_dark = 2131231329;
    public static final int ic_mr_button_connecting_15_light = 2131231330;
    public static final int ic_mr_button_connecting_16_dark = 2131231331;
    public static final int ic_mr_button_connecting_16_light = 2131231332;
    public static final int ic_mr_button_connecting_17_dark = 2131231333;
    public static final int ic_mr_button_connecting_17_light = 2131231334;
    public static final int ic_mr_button_connecting_18_dark = 2131231335;
    public static final int ic_mr_button_connecting_18_light = 2131231336;
    public static final int ic_mr_button_connecting_19_dark = 2131231337;
    public static final int ic_mr_button_connecting_19_light = 2131231338;
    public static final int ic_mr_button_connecting_20_dark = 2131231339;
    public static final int ic_mr_button_connecting_20_light = 2131231340;
    public static final int ic_mr_button_connecting_21_dark = 2131231341;
    public static final int ic_mr_button_connecting_21_light = 2131231342;
    public static final int ic_mr_button_connecting_22_dark = 2131231343;
    public static final int ic_mr_button_connecting_22_light = 2131231344;
    public static final int ic_mr_button_connecting_23_dark = 2131231345;
    public static final int ic_mr_button_connecting_23_light = 2131231346;
    public static final int ic_mr_button_connecting_24_dark = 2131231347;
    public static final int ic_mr_button_connecting_24_light = 2131231348;
    public static final int ic_mr_button_connecting_25_dark = 2131231349;
    public static final int ic_mr_button_connecting_25_light = 2131231350;
    public static final int ic_mr_button_connecting_26_dark = 2131231351;
    public static final int ic_mr_button_connecting_26_light = 2131231352;
    public static final int ic_mr_button_connecting_27_dark = 2131231353;
    public static final int ic_mr_button_connecting_27_light = 2131231354;
    public static final int ic_mr_button_connecting_28_dark = 2131231355;
    public static final int ic_mr_button_connecting_28_light = 2131231356;
    public static final int ic_mr_button_connecting_29_dark = 2131231357;
    public static final int ic_mr_button_connecting_29_light = 2131231358;
    public static final int ic_mr_button_connecting_30_dark = 2131231359;
    public static final int ic_mr_button_connecting_30_light = 2131231360;
    /**
     * After 2131231360 the sequence continues with the disabled and disconnected pairs at
     * 2131231361 to 2131231364. They carry no entry number, so the base-plus-2n relation of the
     * two numbered runs above does not extend to them.
     */
    public static final int ic_mr_button_disabled_dark = 2131231361;
    public static final int ic_mr_button_disabled_light = 2131231362;
    public static final int ic_mr_button_disconnected_dark = 2131231363;
    public static final int ic_mr_button_disconnected_light = 2131231364;
    public static final int ic_mr_button_grey = 2131231365;
    public static final int ic_mr_wifi_icon_dark = 2131231366;
    public static final int ic_mr_wifi_icon_light = 2131231367;
    public static final int ic_mtrl_checked_circle = 2131231368;
    public static final int ic_mtrl_chip_checked_black = 2131231369;
    public static final int ic_mtrl_chip_checked_circle = 2131231370;
    public static final int ic_mtrl_chip_close_circle = 2131231371;
    public static final int ic_next = 2131231372;
    public static final int ic_pause = 2131231374;
    /**
     * This blank final gets 2131231375 in the static block, between ic_pause (2131231374) and
     * ic_play (2131231376). ic_next at 2131231372 and ic_previous at 2131231377 show that related
     * controls are placed by name, not next to each other in id.
     */
    public static final int ic_photo_unavailable;
    public static final int ic_play = 2131231376;
    public static final int ic_previous = 2131231377;
    public static final int ic_single_backward = 2131231379;
    public static final int ic_single_forward = 2131231380;
    public static final int ic_unchecked_checkbox = 2131231381;
    public static final int ic_vol_mute = 2131231382;
    public static final int ic_vol_type_speaker_dark = 2131231383;
    public static final int ic_vol_type_speaker_group_dark = 2131231384;
    public static final int ic_vol_type_speaker_group_light = 2131231385;
    public static final int ic_vol_type_speaker_light = 2131231386;
    public static final int ic_vol_type_tv_dark = 2131231387;
    public static final int ic_vol_type_tv_light = 2131231388;
    public static final int ic_vol_unmute = 2131231389;
    /**
     * This blank final gets 2131231392. It opens the icon_ fields, whose ids run from here to
     * icon_volume at 2131231594 with several gaps, and it is the lowest of the blank finals whose
     * names start with icon_.
     */
    public static final int icon_abc_epg_airing_live_now;
    public static final int icon_abc_logo = 2131231393;
    public static final int icon_abc_logo_unified = 2131231394;
    public static final int icon_abc_welcome_screen = 2131231396;
    public static final int icon_ad_indicator = 2131231397;
    /**
     * icon_add and icon_add_rounded are both blank finals, set to 2131231398 and 2131231399.
     * icon_unified_add is a third blank final, with 2131231583.
     */
    public static final int icon_add;
    public static final int icon_add_rounded;
    public static final int icon_arrow_back = 2131231400;
    public static final int icon_arrow_back_with_background = 2131231401;
    public static final int icon_arrow_down = 2131231402;
    public static final int icon_arrow_forward = 2131231403;
    /**
     * This blank final gets 2131231404, while its neighbours icon_arrow_forward (2131231403) and
     * icon_arrow_up (2131231405) are literal constants. A switch over arrow ids could list those
     * neighbours as cases, but it needs an explicit comparison for this one.
     */
    public static final int icon_arrow_right;
    public static final int icon_arrow_up = 2131231405;
    public static final int icon_article = 2131231406;
    public static final int icon_availability_badge_background = 2131231407;
    public static final int icon_background = 2131231408;
    public static final int icon_bookmark = 2131231409;
    public static final int icon_bookmark_bookmarked = 2131231411;
    public static final int icon_bookmarked = 2131231412;
    public static final int icon_camera = 2131231413;
    /**
     * icon_caret and icon_check are blank finals at 2131231414 and 2131231415, but
     * icon_check_circle and icon_check_circle_v2 just below are constants at 2131231416 and
     * 2131231417. Fields that look like one family can therefore differ in whether callers inline
     * them.
     */
    public static final int icon_caret;
    public static final int icon_check;
    public static final int icon_check_circle = 2131231416;
    public static final int icon_check_circle_v2 = 2131231417;
    /**
     * This blank final gets 2131231418. icon_unified_check is another blank final at 2131231584
     * and icon_round_check is a constant at 2131231560, so there are three distinct ids for
     * similarly named checks.
     */
    public static final int icon_check_rounded;
    public static final int icon_checkbox_active = 2131231419;
    public static final int icon_checkbox_resting = 2131231420;
    public static final int icon_chevron = 2131231421;
    /**
     * icon_chevron_down (2131231422) and icon_chevron_up (2131231425) are blank finals, while
     * icon_chevron_down_show_more and icon_chevron_right between them are constants. Only the two
     * blank ones are read through this class at run time.
     */
    public static final int icon_chevron_down;
    public static final int icon_chevron_down_show_more = 2131231423;
    public static final int icon_chevron_right = 2131231424;
    public static final int icon_chevron_up;
    public static final int icon_clock = 2131231426;
    /**
     * icon_clock_dark, icon_clock_light, icon_close and icon_close_tooltip are four consecutive
     * blank finals, 2131231427 to 2131231430. They sit between the constants icon_clock at
     * 2131231426 and icon_closed_caption at 2131231431.
     */
    public static final int icon_clock_dark;
    public static final int icon_clock_light;
    public static final int icon_close;
    public static final int icon_close_tooltip;
    /**
     * The closed-caption fields take 2131231431 to 2131231436 with no gap, and the next field,
     * icon_delete, jumps to 2131231441.
     */
    public static final int icon_closed_caption = 2131231431;
    public static final int icon_closed_captioning_disabled = 2131231432;
    public static final int icon_closed_captioning_filled = 2131231433;
    public static final int icon_closed_captioning_filled_unified = 2131231434;
    public static final int icon_closed_captioning_outlined = 2131231435;
    public static final int icon_closed_captioning_outlined_unified = 2131231436;
    public static final int icon_delete = 2131231441;
    public static final int icon_disney_logo_2024 = 2131231444;
    public static final int icon_download = 2131231445;
    public static final int icon_download_cancel = 2131231446;
    public static final int icon_download_progress = 2131231449;
    public static final int icon_download_success = 2131231450;
    public static final int icon_downloaded = 2131231451;
    /**
     * This blank final is set to 2131231452, between icon_downloaded (2131231451) and
     * icon_election_party (2131231453). It is a different id from ic_edit at 2131231193.
     */
    public static final int icon_edit;
    public static final int icon_election_party = 2131231453;
    public static final int icon_ellipsis = 2131231454;
    public static final int icon_enter_pip = 2131231455;
    public static final int icon_envelop = 2131231456;
    public static final int icon_error = 2131231457;
    public static final int icon_filter = 2131231458;
    public static final int icon_follow_selected = 2131231460;
    public static final int icon_follow_unselected = 2131231461;
    public static final int icon_fullscreen = 2131231462;
    public static final int icon_fullscreen_enter = 2131231463;
    public static final int icon_fullscreen_exit = 2131231464;
    public static final int icon_gallery = 2131231465;
    public static final int icon_gallery_feed = 2131231466;
    public static final int icon_gallery_unavailable = 2131231467;
    public static final int icon_gallery_unavailable_sized = 2131231468;
    public static final int icon_grid = 2131231469;
    public static final int icon_grid_active = 2131231470;
    public static final int icon_handle = 2131231471;
    public static final int icon_home = 2131231472;
    /**
     * The selected and unselected home ids differ by four, 2131231473 and 2131231477, while the
     * library and magazine pairs below differ by one. No fixed offset can be assumed between a
     * selected id and its unselected id.
     */
    public static final int icon_home_selected = 2131231473;
    public static final int icon_home_unselected = 2131231477;
    public static final int icon_immersive_mode = 2131231478;
    /**
     * icon_info_circle and icon_left are blank finals at 2131231479 and 2131231480, right after
     * the constant icon_immersive_mode at 2131231478.
     */
    public static final int icon_info_circle;
    public static final int icon_left;
    public static final int icon_library = 2131231481;
    public static final int icon_library_selected = 2131231482;
    public static final int icon_library_unselected = 2131231483;
    public static final int icon_list_active = 2131231484;
    /**
     * This blank final gets 2131231489, while the next field, icon_live_badge, is a constant at
     * 2131231490. The ids are adjacent, but callers see them differently: one is read at run time,
     * the other is inlined.
     */
    public static final int icon_live;
    public static final int icon_live_badge = 2131231490;
    public static final int icon_live_badge_v2 = 2131231491;
    public static final int icon_live_player = 2131231492;
    public static final int icon_live_pulse = 2131231493;
    public static final int icon_live_pulse_dark = 2131231494;
    public static final int icon_loading = 2131231495;
    /**
     * This blank final is set to 2131231496, between icon_loading (2131231495) and icon_magazine
     * (2131231497).
     */
    public static final int icon_location_pin;
    public static final int icon_magazine = 2131231497;
    public static final int icon_magazine_selected = 2131231498;
    public static final int icon_magazine_unselected = 2131231499;
    public static final int icon_media_share = 2131231501;
    public static final int icon_media_unavailable = 2131231502;
    public static final int icon_minus_circle = 2131231503;
    public static final int icon_more = 2131231504;
    public static final int icon_mute = 2131231505;
    public static final int icon_muted = 2131231507;
    public static final int icon_muted_unified = 2131231508;
    public static final int icon_notch = 2131231510;
    public static final int icon_offline = 2131231512;
    /**
     * This blank final is set to 2131231513, and icon_overflow_menu right after it is a constant
     * at 2131231514. They are separate ids, not two names for one value.
     */
    public static final int icon_overflow;
    public static final int icon_overflow_menu = 2131231514;
    public static final int icon_pause = 2131231520;
    public static final int icon_pause_large = 2131231521;
    public static final int icon_pause_sharp = 2131231522;
    public static final int icon_pause_unified = 2131231523;
    public static final int icon_photo = 2131231524;
    public static final int icon_photo_error = 2131231525;
    public static final int icon_photo_feed = 2131231526;
    /**
     * This blank final is set to 2131231527, and icon_photo_unavailable_sized follows as a
     * constant at 2131231528. By contrast, icon_gallery_unavailable and its sized form, at
     * 2131231467 and 2131231468, are both constants.
     */
    public static final int icon_photo_unavailable;
    public static final int icon_photo_unavailable_sized = 2131231528;
    public static final int icon_pill_arrow_up = 2131231529;
    /**
     * This blank final is set to 2131231530. icon_pip_pause and icon_pip_play follow at 2131231531
     * and 2131231532 purely by name order.
     */
    public static final int icon_pin;
    public static final int icon_pip_pause = 2131231531;
    public static final int icon_pip_play = 2131231532;
    public static final int icon_play = 2131231533;
    /**
     * This blank final is set to 2131231534 and sits among the play constants, after icon_play at
     * 2131231533 and before icon_play_large at 2131231535.
     */
    public static final int icon_play_article;
    public static final int icon_play_large = 2131231535;
    public static final int icon_play_sharp = 2131231536;
    public static final int icon_play_unavailable = 2131231537;
    public static final int icon_play_unified = 2131231538;
    public static final int icon_player_settings = 2131231539;
    public static final int icon_print_edition = 2131231543;
    public static final int icon_quote = 2131231547;
    public static final int icon_radio_button_checked = 2131231548;
    public static final int icon_radio_button_unchecked = 2131231549;
    public static final int icon_reader_fullpage = 2131231551;
    public static final int icon_reader_smart_panel = 2131231552;
    public static final int icon_reader_toc_indicator = 2131231553;
    public static final int icon_replay = 2131231554;
    public static final int icon_replay_with_backplate = 2131231555;
    public static final int icon_report_issue = 2131231556;
    public static final int icon_retry = 2131231557;
    public static final int icon_retry_inverse = 2131231558;
    /**
     * This blank final is set to 2131231559, between the constants icon_retry_inverse (2131231558)
     * and icon_round_check (2131231560).
     */
    public static final int icon_right;
    public static final int icon_round_check = 2131231560;
    public static final int icon_save = 2131231561;
    public static final int icon_saved = 2131231562;
    public static final int icon_search = 2131231563;
    /**
     * This blank final is set to 2131231564, while the matching icon_search_unselected is a
     * constant at 2131231565. A switch that maps both states must handle this one outside its case
     * labels.
     */
    public static final int icon_search_selected;
    public static final int icon_search_unselected = 2131231565;
    public static final int icon_settings = 2131231566;
    /**
     * This blank final is set to 2131231568, and icon_share_with_background follows as a constant
     * at 2131231569. icon_media_share, at 2131231501, is a third, separate id.
     */
    public static final int icon_share;
    public static final int icon_share_with_background = 2131231569;
    public static final int icon_skip_backward = 2131231570;
    public static final int icon_skip_backward_30s = 2131231571;
    public static final int icon_skip_forward = 2131231572;
    public static final int icon_skip_forward_30s = 2131231573;
    public static final int icon_skip_next = 2131231574;
    public static final int icon_skip_previous = 2131231575;
    public static final int icon_small_chevron = 2131231576;
    public static final int icon_sort = 2131231577;
    /**
     * This blank final is set to 2131231578, between icon_sort (2131231577) and icon_stop
     * (2131231579).
     */
    public static final int icon_sticky_retry;
    public static final int icon_stop = 2131231579;
    public static final int icon_success_active = 2131231580;
    public static final int icon_success_resting = 2131231581;
    public static final int icon_sync = 2131231582;
    /**
     * icon_unified_add and icon_unified_check are consecutive blank finals at 2131231583 and
     * 2131231584. They are the last blank pair before icon_volume.
     */
    public static final int icon_unified_add;
    public static final int icon_unified_check;
    public static final int icon_unmuted = 2131231585;
    public static final int icon_unmuted_unified = 2131231586;
    public static final int icon_video_camera = 2131231589;
    public static final int icon_view_by = 2131231593;
    /**
     * This blank final is set to 2131231594, the highest blank id among the icon_ fields.
     * logo_badge, at 2131231620, is the only blank final with a larger value.
     */
    public static final int icon_volume;
    public static final int image_card_gradient = 2131231598;
    public static final int image_card_gradient_black = 2131231599;
    public static final int image_card_hero_gradient = 2131231600;
    public static final int image_error_placeholder = 2131231601;
    public static final int image_fallback = 2131231602;
    public static final int image_placeholder = 2131231604;
    public static final int img_quote = 2131231606;
    public static final int immersive_card_gradient = 2131231607;
    public static final int immersive_control_backplate = 2131231608;
    public static final int indeterminate_progressbar = 2131231609;
    public static final int layout_logo_icon = 2131231612;
    public static final int layout_menu_share = 2131231613;
    public static final int live_indicator = 2131231616;
    public static final int live_indicator_compose = 2131231617;
    public static final int loading_shimmer = 2131231618;
    /**
     * This blank final gets 2131231620 from the last assignment in the static block. It sorts
     * after loading_shimmer (2131231618) and before material_cursor_drawable (2131231632).
     */
    public static final int logo_badge;
    public static final int material_cursor_drawable = 2131231632;
    public static final int material_ic_calendar_black_24dp = 2131231633;
    public static final int material_ic_clear_black_24dp = 2131231634;
    public static final int material_ic_edit_black_24dp = 2131231635;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231636;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231637;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231638;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231639;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231640;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231641;
    /**
     * The mr_button fields come in dark and light forms on adjacent ids, 2131231642 to 2131231649.
     * Unlike the numbered ic_mr_button entries above, they carry no index, so there is no
     * base-plus-offset relation to use.
     */
    public static final int mr_button_connected_dark = 2131231642;
    public static final int mr_button_connected_light = 2131231643;
    public static final int mr_button_connecting_dark = 2131231644;
    public static final int mr_button_connecting_light = 2131231645;
    public static final int mr_button_dark = 2131231646;
    public static final int mr_button_dark_static = 2131231647;
    public static final int mr_button_light = 2131231648;
    public static final int mr_button_light_static = 2131231649;
    public static final int mr_cast_checkbox = 2131231650;
    public static final int mr_cast_group_seekbar_track = 2131231651;
    public static final int mr_cast_mute_button = 2131231652;
    public static final int mr_cast_route_seekbar_track = 2131231653;
    public static final int mr_cast_stop = 2131231654;
    public static final int mr_cast_thumb = 2131231655;
    public static final int mr_dialog_close_dark = 2131231656;
    public static final int mr_dialog_close_light = 2131231657;
    public static final int mr_dialog_material_background_dark = 2131231658;
    public static final int mr_dialog_material_background_light = 2131231659;
    public static final int mr_group_collapse = 2131231660;
    public static final int mr_group_expand = 2131231661;
    public static final int mr_media_pause_dark = 2131231662;
    public static final int mr_media_pause_light = 2131231663;
    public static final int mr_media_play_dark = 2131231664;
    public static final int mr_media_play_light = 2131231665;
    public static final int mr_media_stop_dark = 2131231666;
    public static final int mr_media_stop_light = 2131231667;
    public static final int mr_vol_type_audiotrack_dark = 2131231668;
    public static final int mr_vol_type_audiotrack_light = 2131231669;
    public static final int mr_wifi_icon_dark = 2131231670;
    public static final int mr_wifi_icon_light = 2131231671;
    public static final int mtrl_dialog_background = 2131231683;
    public static final int mtrl_dropdown_arrow = 2131231684;
    public static final int mtrl_ic_arrow_drop_down = 2131231685;
    public static final int mtrl_ic_arrow_drop_up = 2131231686;
    public static final int mtrl_ic_cancel = 2131231687;
    public static final int mtrl_ic_error = 2131231691;
    public static final int mtrl_navigation_bar_item_background = 2131231693;
    public static final int mtrl_popupmenu_background = 2131231694;
    public static final int mtrl_tabs_default_indicator = 2131231708;
    public static final int navigation_empty_icon = 2131231715;
    public static final int note_inline_rounded_background = 2131231716;
    public static final int notification_action_background = 2131231717;
    public static final int notification_bg = 2131231718;
    public static final int notification_bg_low = 2131231719;
    public static final int notification_bg_low_normal = 2131231720;
    public static final int notification_bg_low_pressed = 2131231721;
    public static final int notification_bg_normal = 2131231722;
    public static final int notification_bg_normal_pressed = 2131231723;
    public static final int notification_icon_background = 2131231724;
    public static final int notification_icon_pause = 2131231725;
    public static final int notification_icon_play = 2131231726;
    public static final int notification_icon_skip_backward_30s = 2131231727;
    public static final int notification_icon_skip_forward_30s = 2131231728;
    public static final int notification_oversize_large_icon_bg = 2131231729;
    public static final int notification_small_icon = 2131231730;
    public static final int notification_template_icon_bg = 2131231731;
    public static final int notification_template_icon_low_bg = 2131231732;
    public static final int notification_tile_bg = 2131231733;
    public static final int notify_panel_notification_icon_bg = 2131231734;
    public static final int persistent_top_overlay = 2131231768;
    public static final int placeholder_animation = 2131231770;
    public static final int places_ic_clear = 2131231772;
    public static final int places_ic_search = 2131231773;
    public static final int play_pause = 2131231774;
    public static final int play_pause_button = 2131231775;
    public static final int play_pause_button_immersive = 2131231776;
    public static final int powered_by_google_dark = 2131231779;
    public static final int powered_by_google_light = 2131231780;
    public static final int premium_exclusive_center = 2131231783;
    public static final int premium_exclusive_left_aligned = 2131231784;
    /**
     * The quantum_ fields run without a gap from 2131231785 to 2131231825, 41 ids for 41 fields.
     * Numeric suffixes such as 24, 36 and 48 only affect where a name sorts, not any arithmetic on
     * the id.
     */
    public static final int quantum_ic_art_track_grey600_48 = 2131231785;
    public static final int quantum_ic_bigtop_updates_white_24 = 2131231786;
    public static final int quantum_ic_cast_connected_white_24 = 2131231787;
    public static final int quantum_ic_cast_white_36 = 2131231788;
    public static final int quantum_ic_clear_white_24 = 2131231789;
    public static final int quantum_ic_closed_caption_grey600_36 = 2131231790;
    public static final int quantum_ic_closed_caption_white_36 = 2131231791;
    public static final int quantum_ic_forward_10_white_24 = 2131231792;
    public static final int quantum_ic_forward_30_grey600_36 = 2131231793;
    public static final int quantum_ic_forward_30_white_24 = 2131231794;
    public static final int quantum_ic_forward_30_white_36 = 2131231795;
    public static final int quantum_ic_keyboard_arrow_down_white_36 = 2131231796;
    public static final int quantum_ic_pause_circle_filled_grey600_36 = 2131231797;
    public static final int quantum_ic_pause_circle_filled_white_36 = 2131231798;
    public static final int quantum_ic_pause_grey600_36 = 2131231799;
    public static final int quantum_ic_pause_grey600_48 = 2131231800;
    public static final int quantum_ic_pause_white_24 = 2131231801;
    public static final int quantum_ic_play_arrow_grey600_36 = 2131231802;
    public static final int quantum_ic_play_arrow_grey600_48 = 2131231803;
    public static final int quantum_ic_play_arrow_white_24 = 2131231804;
    public static final int quantum_ic_play_circle_filled_grey600_36 = 2131231805;
    public static final int quantum_ic_play_circle_filled_white_36 = 2131231806;
    public static final int quantum_ic_refresh_white_24 = 2131231807;
    public static final int quantum_ic_replay_10_white_24 = 2131231808;
    public static final int quantum_ic_replay_30_grey600_36 = 2131231809;
    public static final int quantum_ic_replay_30_white_24 = 2131231810;
    public static final int quantum_ic_replay_30_white_36 = 2131231811;
    public static final int quantum_ic_replay_white_24 = 2131231812;
    public static final int quantum_ic_skip_next_grey600_36 = 2131231813;
    public static final int quantum_ic_skip_next_white_24 = 2131231814;
    public static final int quantum_ic_skip_next_white_36 = 2131231815;
    public static final int quantum_ic_skip_previous_grey600_36 = 2131231816;
    public static final int quantum_ic_skip_previous_white_24 = 2131231817;
    public static final int quantum_ic_skip_previous_white_36 = 2131231818;
    public static final int quantum_ic_stop_grey600_36 = 2131231819;
    public static final int quantum_ic_stop_grey600_48 = 2131231820;
    public static final int quantum_ic_stop_white_24 = 2131231821;
    public static final int quantum_ic_volume_off_grey600_36 = 2131231822;
    public static final int quantum_ic_volume_off_white_36 = 2131231823;
    public static final int quantum_ic_volume_up_grey600_36 = 2131231824;
    public static final int quantum_ic_volume_up_white_36 = 2131231825;
    public static final int quote_outline = 2131231826;
    public static final int radial_background = 2131231827;
    public static final int rounded_top_corners = 2131231829;
    /**
     * The seek_bar fields run from 2131231835 to 2131231849 with no gap. Intermediate steps 1 to 5
     * take 2131231843 to 2131231847, and their forward counterparts take 2131231837 to 2131231841.
     * In each set, step k is the set's first id plus k minus 1, so forward step 3 is 2131231839.
     */
    public static final int seek_bar = 2131231835;
    public static final int seek_bar_forward = 2131231836;
    public static final int seek_bar_forward_intermediate_1 = 2131231837;
    public static final int seek_bar_forward_intermediate_2 = 2131231838;
    public static final int seek_bar_forward_intermediate_3 = 2131231839;
    public static final int seek_bar_forward_intermediate_4 = 2131231840;
    public static final int seek_bar_forward_intermediate_5 = 2131231841;
    public static final int seek_bar_forward_pressed = 2131231842;
    public static final int seek_bar_intermediate_1 = 2131231843;
    public static final int seek_bar_intermediate_2 = 2131231844;
    public static final int seek_bar_intermediate_3 = 2131231845;
    public static final int seek_bar_intermediate_4 = 2131231846;
    public static final int seek_bar_intermediate_5 = 2131231847;
    public static final int seek_bar_pressed = 2131231848;
    public static final int seek_bar_thumb = 2131231849;
    public static final int selected_dot = 2131231851;
    public static final int selector_control_background = 2131231852;
    public static final int subscriber_exclusive_badge_background = 2131231863;
    public static final int subscriber_exclusive_center = 2131231864;
    public static final int subscriber_exclusive_immersive_left_icon = 2131231865;
    public static final int subscriber_exclusive_left_aligned = 2131231866;
    /**
     * This field is an ordinary constant like its neighbours, 2131231869, and nothing in this
     * class treats it differently from any other id.
     */
    public static final int test_level_drawable = 2131231869;
    public static final int tooltip_frame_dark = 2131231871;
    public static final int tooltip_frame_light = 2131231872;
    public static final int video_player_backplate = 2131231876;
    /**
     * The highest id, 2131231877, is about 16.25 million below the int maximum of 2147483647.
     * Every value here is positive and fits in an int.
     */
    public static final int video_player_progress_indicator_background = 2131231877;

    // These ids are assigned at class initialization rather than inlined as compile-time constants.
    static
    {
        // Each blank final declared above must be assigned exactly once in this block. Leaving one
        // out, or assigning one twice, is a compile error, so adding a new blank field also needs
        // a line here. The block runs once, when the class is initialized. Reads of the literal
        // constants from other classes are resolved at compile time and never trigger it.
        default_elections_avatar = 2131231062;
        default_elections_democrat_avatar = 2131231063;
        default_elections_republican_avatar = 2131231064;
        // The assignments follow name order, but the language does not require that. Each
        // statement only stores a literal into a distinct field, so reordering them changes
        // nothing observable.
        ic_abc_photo_unavailable = 2131231174;
        ic_chevron_right = 2131231188;
        ic_edit = 2131231193;
        ic_photo_unavailable = 2131231375;
        icon_abc_epg_airing_live_now = 2131231392;
        icon_add = 2131231398;
        icon_add_rounded = 2131231399;
        icon_arrow_right = 2131231404;
        icon_caret = 2131231414;
        icon_check = 2131231415;
        icon_check_rounded = 2131231418;
        icon_chevron_down = 2131231422;
        icon_chevron_up = 2131231425;
        icon_clock_dark = 2131231427;
        icon_clock_light = 2131231428;
        icon_close = 2131231429;
        icon_close_tooltip = 2131231430;
        icon_edit = 2131231452;
        icon_info_circle = 2131231479;
        icon_left = 2131231480;
        icon_live = 2131231489;
        icon_location_pin = 2131231496;
        icon_overflow = 2131231513;
        icon_photo_unavailable = 2131231527;
        icon_pin = 2131231530;
        icon_play_article = 2131231534;
        icon_right = 2131231559;
        icon_search_selected = 2131231564;
        icon_share = 2131231568;
        icon_sticky_retry = 2131231578;
        icon_unified_add = 2131231583;
        icon_unified_check = 2131231584;
        icon_volume = 2131231594;
        logo_badge = 2131231620;
    }
}
