package share

import activityhelper.ActivityHelper
import android.content.ActivityNotFoundException
import app.share.Share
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
     * Shares [shareText] about the entity [entityId], whose content class is [feature].
     */
    fun shareEntity(shareText: Share, entityId: String, feature: Class<*>) {
        val context = activityHelper.context()
        try {
            context.startActivity(createShareIntent(context, shareText.text))
        } catch (e: ActivityNotFoundException) {
            courier.send(NonFatalExceptionEvent("Failed to share ${feature.simpleName} $entityId.", e))
        }
    }
}
