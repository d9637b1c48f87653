/*
 * Two-value enum; getEntries returns an EnumEntries list built once from values() when the class
 * initializes.
 */
package app.playback2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Direction {
    FORWARD,
    BACKWARD;

    private static final EnumEntries<Direction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final EnumEntries<Direction> getEntries() {
        return $ENTRIES;
    }
}
