/*
 * StickyTag subtype that additionally exposes a name string.
 */
package app.player.sticky;

public interface StickyNamed extends StickyTag {
    String getName();
}
