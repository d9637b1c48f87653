/*
 * Holds named int identifiers; each one except wide_screen is a compile-time constant, which is
 * inlined into the classes that read it.
 */
package app.res;

public abstract class BoolRes {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int is_fire_tv = 2131034120;
    public static final int mtrl_btn_textappearance_all_caps = 2131034123;
    public static final int tablet = 2131034124;
    public static final int video_player_enable_muting = 2131034125;
    public static final int video_player_enable_overflow_menu = 2131034126;
    public static final int video_player_enable_sharing = 2131034127;
    public static final int wide_screen;

    static {
        // Assigning the value here instead of inline means reads of wide_screen go through BoolRes
        // at run time.
        wide_screen = 2131034129;
    }
}
