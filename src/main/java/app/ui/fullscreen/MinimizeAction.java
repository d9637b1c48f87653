/*
 * Stateless singleton StickyNamed whose getName() always returns the constant "MINIMIZE".
 */
package app.ui.fullscreen;

import app.player.sticky.StickyNamed;

public final class MinimizeAction implements StickyNamed {

    /**
     * A shared instance; the class holds no state.
     */
    public static final MinimizeAction INSTANCE = new MinimizeAction();

    public static final String MINIMIZE_LABEL = "MINIMIZE";


    @Override
    public String getName() {
        return MINIMIZE_LABEL;
    }
}
