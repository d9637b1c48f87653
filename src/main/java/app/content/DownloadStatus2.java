/*
 * Enum of download states with two groupings: QUEUED and INCOMPLETE_EXECUTING count as active, and
 * the two COMPLETE states count as terminal.
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum DownloadStatus2 {
    QUEUED,
    INCOMPLETE_PAUSED,
    INCOMPLETE_EXECUTING,
    COMPLETE_ERROR,
    COMPLETE_SUCCESS;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * INCOMPLETE_PAUSED is neither active nor terminal.
     */
    public final boolean getActive() {
        return (this == QUEUED || this == INCOMPLETE_EXECUTING);
    }
    public final boolean getTerminal() {
        return (this == COMPLETE_SUCCESS || this == COMPLETE_ERROR);
    }
}
