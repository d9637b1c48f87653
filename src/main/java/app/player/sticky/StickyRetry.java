/*
 * Singleton sticky-player state for retry, grouped as sticky and reported pinned.
 */
package app.player.sticky;

public final class StickyRetry implements StickyPlayerState {
    public static final StickyRetry INSTANCE;
    public static final String label;

    public StickyRetry() {
    }

    static {
        StickyRetry stickyRetry = new StickyRetry();
        INSTANCE = stickyRetry;
        // Unlike the sibling states, the label is one upper-case word rather than a sentence.
        label = "RETRY";
    }

    @Override
    public String getGroup() {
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
