/*
 * Enum of three date kinds with no attached data or methods of its own.
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum DateType {
    Publication, Modified, Iso;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
