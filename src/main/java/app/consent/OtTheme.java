/*
 * Lists three theme options, each paired with a fixed string key returned by getValue; getEntries
 * returns entries built once at class load.
 */
package app.consent;

import enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum OtTheme {
    APP_COMPACT_LIGHT_NO_ACTION_BAR("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR"),
    APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN"),
    /**
     * The only key without the OT_THEME_ prefix that the other two share.
     */
    NO_SDK_THEME_OVERRIDE("NO_SDK_THEME_OVERRIDE");

    private static final EnumEntries $ENTRIES;
    private final String value;

    static {
        $ENTRIES = EnumEntriesFactory.create(values());
    }

    OtTheme(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
