package app.layout2;

/**
 * Receives notifications about size and offset changes.
 */

public interface SizeListener {
    /**
     * Called when the size changes.
     */
    void onSizeChanged(int width, int height);

    /**
     * Called when the offset changes.
     */
    void onOffsetChanged(int x, int y);
}
