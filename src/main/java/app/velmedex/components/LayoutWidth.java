/*
 * Names two layout width modes, centered fixed and left wrapped; getEntries returns entries cached
 * at class load.
 */
package app.velmedex.components;

import enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum LayoutWidth {
    CENTER_FIXED_WIDTH,
    LEFT_WRAPPED_WIDTH;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesFactory.create(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
