/*
 * Singleton sticky-player state for the pinned case, created at class load with a fixed label.
 */
package app.player.sticky;

public final class StickyPinned implements StickyPlayerState {
    public static final StickyPinned INSTANCE;
    public static final String label;

    public StickyPinned() {
    }

    static {
        StickyPinned stickyPinned = new StickyPinned();
        INSTANCE = stickyPinned;
        label = "sticky player pinned";
    }

    @Override
    public String getGroup() {
        // Shares the sticky group and pinned flag with StickyRetry; only the labels differ.
        return "sticky";
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isPinned() {
        return true;
    }
}
