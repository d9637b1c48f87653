/*
 * Singleton sticky-player state for the undocked case, created at class load with a fixed label.
 */
package app.player.sticky;

public final class StickyUndocked implements StickyPlayerState {
    public static final StickyUndocked INSTANCE;
    public static final String label;

    public StickyUndocked() {
    }

    static {
        StickyUndocked stickyUndocked = new StickyUndocked();
        INSTANCE = stickyUndocked;
        label = "sticky player undocked";
    }

    @Override
    public String getGroup() {
        // No group and not pinned, matching StickyClosed; only the label tells the two apart.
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
