/*
 * Enumerates two ad types, each tied to a fixed lowercase string returned by getValue, with one
 * shared entry list built when the enum loads.
 */
package app.config2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AdType {

    STANDARD("standard"),
    GOOGLE_AD_MANAGER("gam");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
