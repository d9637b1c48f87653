/*
 * Enum of contributor roles; getOther is true only for the OTHER constant, and getEntries returns
 * a list built once from values().
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum ContributorRole {
    AUTHOR,
    WRITER,
    PHOTOGRAPHER,
    VIDEOGRAPHER,
    INTERVIEWER,
    EDITOR,
    PRODUCER,
    ILLUSTRATOR,
    ARTIST,
    RESEARCHER,
    CREATOR,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final boolean getOther() {
        return this == OTHER;
    }
}
