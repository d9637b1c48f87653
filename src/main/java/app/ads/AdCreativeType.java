/*
 * Enumerates ad creative types, currently only UNKNOWN, each carrying a display string returned by
 * getValue; getEntries returns entries built once at class load.
 */
package app.ads;

import enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum AdCreativeType {
    UNKNOWN("Unknown Type");

    private static final EnumEntries $ENTRIES;
    private final String value;

    static {
        $ENTRIES = EnumEntriesFactory.create(values());
    }

    AdCreativeType(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
