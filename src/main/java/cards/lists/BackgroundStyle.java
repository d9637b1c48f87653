/*
 * Enumerates nine background treatments for list sections.
 */
package cards.lists;

import kotlin.enums.EnumEntries;

import enums.EnumEntriesFactory;

public enum BackgroundStyle {
    SecondaryBackground,
    ThemeBackground,
    ContainerBackground,
    ContainerBackgroundNoVerticalPadding,
    NoBackground,
    EdgeToEdge,
    Takeover,
    SectionTopicList,
    TakeoverParent;

    /**
     * Built once from values() at class load, so getEntries returns the same shared list on each
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
