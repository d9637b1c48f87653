/*
 * Tests whether a DateComponent2 block is pinned by looking for an exact style tag; isPinned
 * simply delegates to hasPinnedStyle.
 */
package app.velmedex.components;

import app.cards2.ContentBlock;

public abstract class StyleUtils {
    public static final boolean hasPinnedStyle(ContentBlock.Block.DateComponent2 $this$hasPinnedStyle) {
        return $this$hasPinnedStyle.getTags().contains("style:pinned");
    }

    public static final boolean isPinned(ContentBlock.Block.DateComponent2 $this$isPinned) {
        return hasPinnedStyle($this$isPinned);
    }
}
