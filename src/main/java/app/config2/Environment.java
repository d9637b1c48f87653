/*
 * Enumerates three environments, each paired with a fixed string from getValue, where STANDARD
 * maps to "default"; getEntries returns one list built when the enum loads.
 */
package app.config2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Environment {

    STANDARD("default"),
    PROD("prod"),
    DEV("dev");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    Environment(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
