/*
 * Names three metadata origins; getEntries returns entries built once from an explicit array in
 * declaration order, ending with NONE.
 */
package app.metadata2;

import enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum MetadataSource {
    ASSET_INFO,
    SCHEDULE,
    NONE;

    private static final EnumEntries $ENTRIES;

    static {
        MetadataSource[] $VALUES = new MetadataSource[]{ASSET_INFO, SCHEDULE, NONE};
        $ENTRIES = EnumEntriesFactory.create($VALUES);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
