/*
 * Enum of four content access kinds with no attached data; getEntries returns a list built once
 * from values().
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum ContentAccessType {
    SUBSCRIPTION_REQUIRING,
    FAMILY_BUNDLE,
    TITLE,
    LOCAL_RESOURCE;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
