/*
 * Maps a personalization action and the stage it reached to a string resource id, then resolves
 * that id through the string helper. A null id means no message, and the helper is not called.
 */
package localization

import androidx.annotation.StringRes
import app.action.ComponentAction
import app.action.ComponentLifecycle
import helpers.StringHelper
import messaging.PersonalizationMessaging
import resources.R

/**
 * The personalization messages in the app's language, read through [stringHelper]: what a follow,
 * bookmark or download did once it completed or failed, and that a download started. Progress
 * changes, the state keys and the other starts say nothing.
 */
class LocalizedStrings(private val stringHelper: StringHelper) : PersonalizationMessaging {

    /**
     * For example, Follow at Started gives null, so no message is shown, while a failed Unfollow
     * gives the follow-failed text.
     */
    override fun message(componentAction: ComponentAction, componentLifecycle: ComponentLifecycle): String? =
        messageId(componentAction, componentLifecycle)?.let { stringHelper.getString(it) }

    /**
     * Started matches only Download; Completed gives one text per action, while Error shares one
     * failure text between paired actions such as follow and unfollow. Error is matched with is,
     * as a type, whereas Started and Completed are matched by equality.
     */
    @StringRes
    private fun messageId(action: ComponentAction, lifecycle: ComponentLifecycle): Int? = when (lifecycle) {
        ComponentLifecycle.Started -> when (action) {
            is ComponentAction.Download -> R.string.downloading_text
            else -> null
        }
        ComponentLifecycle.Completed -> when (action) {
            is ComponentAction.Follow -> R.string.personalization_followed
            is ComponentAction.Unfollow -> R.string.personalization_unfollowed
            is ComponentAction.SetBookmark -> R.string.personalization_bookmarked
            is ComponentAction.ClearBookmark -> R.string.personalization_bookmark_removed
            is ComponentAction.Download -> R.string.downloaded_text
            is ComponentAction.CancelDownload -> R.string.personalization_download_cancelled
            is ComponentAction.DeleteDownload -> R.string.personalization_download_deleted
            else -> null
        }
        is ComponentLifecycle.Error -> when (action) {
            is ComponentAction.Follow, is ComponentAction.Unfollow -> R.string.personalization_follow_failed
            is ComponentAction.SetBookmark, is ComponentAction.ClearBookmark -> R.string.personalization_bookmark_failed
            is ComponentAction.Download -> R.string.download_error_text
            is ComponentAction.CancelDownload, is ComponentAction.DeleteDownload -> R.string.personalization_download_failed
            else -> null
        }
    }
}
