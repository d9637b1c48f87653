/*
 * Enum of action kinds, each paired with a string; SHARE and BOOKMARK map to lowercase words,
 * while UNKNOW maps to its own upper-case name.
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum ActionType {
    SHARE("share"),
    BOOKMARK("bookmark"),
    UNKNOW("UNKNOW"),
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());
    private final String value;

    ActionType(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
