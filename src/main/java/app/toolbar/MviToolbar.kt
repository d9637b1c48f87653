/*
 * A toolbar helper for an MviToolbarActivity that also exposes the activity's toolbarId.
 */
package app.toolbar

import app.mvi.MviToolbarActivity

class MviToolbar(
    mviToolbarActivity: MviToolbarActivity
) : ToolbarBase(mviToolbarActivity) {

    val toolbarHeight = mviToolbarActivity.toolbarId

}
