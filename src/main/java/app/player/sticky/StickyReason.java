/*
 * Enumerates seven reasons tied to sticky player handling, from lifecycle and configuration
 * changes through to release; getEntries returns entries cached at class load.
 */
package app.player.sticky;

import enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum StickyReason {
    LIFECYCLE,
    CONFIGURATION_CHANGE,
    FINISHING,
    NAVIGATION_SAME_CONTENT,
    VIEW_CLEARED,
    STICKY_PLAYER_NOT_VISIBLE,
    RELEASE;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesFactory.create(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
