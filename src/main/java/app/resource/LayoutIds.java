/*
 * Int id constants in an abstract class, so it cannot be instantiated directly. Every field but
 * tablet is a compile-time constant inlined into readers. tablet is assigned in the static block,
 * so each read loads this class and cannot be a switch label.
 */
package app.resource;

public abstract class LayoutIds {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int is_fire_tv = 2131034120;
    public static final int is_tablet = 2131034121;
    public static final int mtrl_btn_textappearance_all_caps = 2131034123;
    public static final int tablet;
    public static final int video_player_enable_muting = 2131034125;
    public static final int video_player_enable_overflow_menu = 2131034126;
    public static final int video_player_enable_sharing = 2131034127;
    public static final int video_tablet = 2131034128;
    public static final int wide_screen = 2131034129;

    static {
        tablet = 2131034124;
    }
}
