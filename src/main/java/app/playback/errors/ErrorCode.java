/*
 * Playback error kinds, each carrying a fixed integer code; the codes skip 6 and 7.
 */
package app.playback.errors;

import enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum ErrorCode {
    UNEXPECTED_ERROR(0),
    IDENTITY_REQUIRED(1),
    AUTHENTICATION_REQUIRED(2),
    NOT_ENTITLED(3),
    CONCURRENCY_LIMIT_REACHED(4),
    PARENTAL_RESTRICTIONS(5),
    GEOLOCATION_NOT_ALLOWED(8),
    RESOURCE_IS_NULL_OR_EMPTY(9);
    
    /**
     * Computed once at class load.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.fromValues(values());
    private final int code;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private ErrorCode(int i) {
        this.code = i;
    }

    /**
     * This is not the ordinal: GEOLOCATION_NOT_ALLOWED returns 8, though its ordinal is 6.
     */
    public final int getCode() {
        return this.code;
    }
}
