/*
 * Enum of two link kinds, relative and absolute, with no attached data.
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum LinkType {
    Relative, Absolute;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
