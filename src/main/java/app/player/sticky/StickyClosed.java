/*
 * Singleton sticky-player state for the closed case, created at class load with a fixed label.
 */
package app.player.sticky;

public final class StickyClosed implements StickyPlayerState {
    public static final StickyClosed INSTANCE;
    public static final String label;

    public StickyClosed() {
    }

    static {
        StickyClosed stickyClosed = new StickyClosed();
        INSTANCE = stickyClosed;
        label = "sticky player closed";
    }

    @Override
    public String getGroup() {
        // No group, unlike the pinned and retry states, which report sticky.
        return null;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isPinned() {
        return false;
    }
}
