/*
 * The sealed base for the toolbar helpers. Each method changes the activity's support action bar
 * through ActionBarUtils and does nothing when no action bar is set.
 */
package app.toolbar

import androidx.appcompat.app.AppCompatActivity

sealed class ToolbarBase(val activity: AppCompatActivity) {

    fun collapseActionBar() {
        activity.supportActionBar?.let {
            ActionBarUtils.applyBackOnly(it)
        }
    }


    fun expandActionBar() {
        activity.supportActionBar?.let {
            ActionBarUtils.applyBackAndTitle(it)
        }
    }

    fun resetActionBar() {
        activity.supportActionBar?.let {
            ActionBarUtils.applyHidden(it)
        }
    }
}
