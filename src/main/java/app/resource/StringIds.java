/*
 * Int id constants in an abstract class, so it cannot be instantiated directly. All but
 * interests_count_footer are compile-time constants copied into readers. That field is assigned in
 * the static block, so reads go through this class.
 */
package app.resource;

public abstract class StringIds {
    public static final int exo_controls_fastforward_by_amount_description = 2131820544;
    public static final int exo_controls_rewind_by_amount_description = 2131820545;
    public static final int interests_count_footer;
    public static final int metering_message_text_content_count = 2131820566;
    public static final int mtrl_badge_content_description = 2131820567;
    public static final int photo_text = 2131820568;
    public static final int time_value_hours = 2131820570;
    public static final int time_value_minutes = 2131820571;
    public static final int time_value_seconds = 2131820572;

    static {
        interests_count_footer = 2131820546;
    }
}
