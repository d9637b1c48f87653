/*
 * Enum of consent states, each mapped to a string code; SDK_NOT_INITIALIZED and ERROR share the
 * code "-1", so the code alone cannot tell those two apart.
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum ConsentState {
    SDK_NOT_INITIALIZED("-1"),
    OPT_OUT("0"),
    OPT_IN("1"),
    ERROR("-1")
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());
    private final String value;

    ConsentState(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
