/*
 * Provides a singleton empty Placeholder2 block: an empty id string, no tags, an empty context map
 * and null updates, each returned from a shared static field.
 */
package app.velmedex.components;

import app.cards2.ContentBlock;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.content.Updates2;

import java.util.List;
import java.util.Map;

public final class EmptyContentConfig extends ContentBlock.Block.Placeholder2 {
    public static final EmptyContentConfig INSTANCE = new EmptyContentConfig();
    public static final Map extras;
    public static final List items;
    /**
     * Kept null, so getUpdates returns null and callers must handle a missing Updates2.
     */
    public static final Updates2 placeholder = null;
    public static final String title;

    static {
        title = "";
        items = CollectionsKt.emptyList();
        extras = MapsKt.emptyMap();
    }

    @Override
    public Map getContext() {
        return extras;
    }

    @Override
    public String getId2() {
        return title;
    }

    @Override
    public List getTags() {
        return items;
    }

    @Override
    public Updates2 getUpdates() {
        return placeholder;
    }
}
