/*
 * Enum of facet kinds, each tagged with a lowercase category string matching its name, read
 * through getCategory; getEntries returns a list built from values().
 */
package app.content;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum FacetType  {
    COUNT("count"),
    TOPIC("topic");
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());
    private final String category;
    FacetType(String category) {
        this.category = category;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getCategory() {
        return category;
    }


}
