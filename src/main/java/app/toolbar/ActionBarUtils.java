/*
 * Static helpers that set an action bar's up arrow and title visibility in three combinations;
 * each apply method forwards to the matching show or hide helper.
 */
package app.toolbar;

import androidx.appcompat.app.ActionBar;

public abstract class ActionBarUtils {

    /**
     * Only the up arrow and title flags change here; the action bar must be non-null, and its
     * other display options keep their values.
     */
    public static final void applyHidden(ActionBar actionBar) {
        hideBackAndTitle(actionBar);
    }

    public static final void applyBackOnly(ActionBar actionBar) {
        showBackHideTitle(actionBar);
    }

    public static final void applyBackAndTitle(ActionBar actionBar) {
        showBackAndTitle(actionBar);
    }

    public static final void hideBackAndTitle(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public static final void showBackHideTitle(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public static final void showBackAndTitle(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

}
