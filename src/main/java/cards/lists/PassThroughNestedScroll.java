/*
 * Shared nested-scroll connection that overrides nothing, so the interface's default callbacks
 * apply.
 */
package cards.lists;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public final class PassThroughNestedScroll implements NestedScrollConnection {

    public static final PassThroughNestedScroll instance = new PassThroughNestedScroll();
}
