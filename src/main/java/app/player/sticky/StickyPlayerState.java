/*
 * StickyTag subtype that adds a group, a label and a pinned flag.
 */
package app.player.sticky;

public interface StickyPlayerState extends StickyTag {
    String getGroup();

    String getLabel();

    boolean isPinned();
}
