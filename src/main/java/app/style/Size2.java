/*
 * Three-value enum; getEntries returns the EnumEntries list built once from values() when the
 * class initializes.
 */
package app.style;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Size2 {
    SMALL,
    MEDIUM,
    BIG;

    private static final EnumEntries<Size2> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final EnumEntries<Size2> getEntries() {
        return $ENTRIES;
    }
}
