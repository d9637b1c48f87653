/*
 * Empty marker interface extended or implemented by the sticky state types.
 */
package app.player.sticky;

public interface StickyTag {
}
