/*
 * Three notification modes, each carrying a lowercase string returned by getValue().
 */
package app.push.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationMode {
    PUSH("push"),
    LOCATION("location"),
    NONE("none");

    /**
     * Built once at class initialization from values(); getEntries() returns this same list on
     * every call.
     */
    private static final EnumEntries<NotificationMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    NotificationMode(String value) {
        this.value = value;
    }

    public static EnumEntries<NotificationMode> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
