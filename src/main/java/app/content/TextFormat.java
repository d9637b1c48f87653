/*
 * Enum of seven text formatting kinds covering case, underline, bold, italic, link and
 * strikethrough, with no data.
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum TextFormat {
    UPPERCASE,
    LOWERCASE,
    UNDERLINE,
    BOLD,
    ITALIC,
    LINK,
    STRIKETHROUGH;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
