/*
 * Stateless singleton StickyTag with no members, reached through INSTANCE created at class load.
 */
package app.player.sticky;

public final class StickyIdle implements StickyTag {
    public static final StickyIdle INSTANCE;

    public StickyIdle() {
    }

    static {
        StickyIdle stickyIdle = new StickyIdle();
        INSTANCE = stickyIdle;
    }
}
