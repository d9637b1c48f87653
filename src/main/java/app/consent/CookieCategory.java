/*
 * Maps five cookie consent categories to fixed ids, C0001 through C0005 in declaration order, read
 * through getId; getEntries returns entries built once at class load.
 */
package app.consent;

import enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum CookieCategory {
    STRICTLY_NECESSARY("C0001"),
    PERFORMANCE("C0002"),
    FUNCTIONAL("C0003"),
    TARGETING("C0004"),
    SOCIAL_MEDIA("C0005");

    private static final EnumEntries $ENTRIES;
    private final String id;

    static {
        $ENTRIES = EnumEntriesFactory.create(values());
    }

    CookieCategory(String id) {
        this.id = id;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getId() {
        return this.id;
    }
}
