/*
 * Three visibility levels in declared order, NONE, INTERNAL and ALL, with a cached entries list.
 */
package app.playback.visibility;

import enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum Visibility {
    NONE,
    INTERNAL,
    ALL;
    
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.fromValues(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
