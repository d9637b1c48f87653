/*
 * Enum of six heading levels, from Main to SubHeadline, with no data beyond the constant itself.
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum HeadingLevel {
    Main,
    Title1,
    Title2,
    Title3,
    Headline,
    SubHeadline;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
