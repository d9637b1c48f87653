package share

import activityhelper.ActivityHelper
import android.content.ActivityNotFoundException
import courier.Courier
import errorevents.NonFatalExceptionEvent

/**
 * Opens the system share sheet for what a screen shows, over the activity that [activityHelper]
 * holds. A sheet that can't be opened (no app takes plain text) is reported on [courier] as a
 * non-fatal error.
 */
class ShareHelper(
    private val activityHelper: ActivityHelper,
    private val shareApplicationData: ShareApplicationData,
    private val courier: Courier,
) {

    /**
     * Shares [shareText], the text of the entity [entityId] of the kind [feature].
     */
    fun shareEntity(shareText: String, entityId: String, feature: String) {
        val context = activityHelper.context()
        try {
            context.startActivity(createShareIntent(context, shareText))
        } catch (e: ActivityNotFoundException) {
            courier.send(NonFatalExceptionEvent("Failed to share $feature $entityId.", e))
        }
    }
}
