package brivetia

import android.net.Uri
import app.cards2.ComponentData
import app.content.Content2.ContentReference
import app.mvi.MviIntent
import app.cards2.ComponentActionUris
import app.share.Share
import app.zalratia.ArgumentsHolder
import ids.ContentId
import zalratia.ZalraTiaViewState
import app.action.ComponentAction as Personalized
import reference.ContentReference as ContentPage
import screen.ComponentEvent

/**
 * What a layout screen asks BriveTiaProcessor for: loading its layout, and the personalization
 * actions (follow, bookmark, progress, download) on its components.
 */
sealed class PersonalizationIntent : MviIntent {

    /** Loads the layout, showing the loading state first unless [event] is a reload. */
    data class LoadLayout(val event: ComponentEvent) : PersonalizationIntent()

    /** Loads the layout without the loading state. */
    data class SilentLoadLayout(val event: ComponentEvent) : PersonalizationIntent()

    data class RetryLayout(val event: ComponentEvent) : PersonalizationIntent()

    data class Refresh(val event: ComponentEvent) : PersonalizationIntent()

    data object ScrollToTop : PersonalizationIntent()

    data class Navigate(val destination: Uri) : PersonalizationIntent()

    data class Follow(val componentData: ComponentData) : PersonalizationIntent()

    data class Unfollow(val componentData: ComponentData) : PersonalizationIntent()

    data class SetBookmark(val componentData: ComponentData) : PersonalizationIntent()

    data class ClearBookmark(val componentData: ComponentData) : PersonalizationIntent()

    data class AddProgressCompleted(val componentData: ComponentData) : PersonalizationIntent()

    data class RemoveProgressCompleted(val componentData: ComponentData) : PersonalizationIntent()

    /** Starts the download; [alwaysAllow] downloads over mobile data without asking. */
    data class Download(val componentData: ComponentData, val alwaysAllow: Boolean) : PersonalizationIntent()

    data class CancelDownload(val componentData: ComponentData) : PersonalizationIntent()

    data class DeleteDownload(val componentData: ComponentData) : PersonalizationIntent()

    /** Stores that downloads may always use mobile data. */
    data object UpdateDownloadSettingsAlwaysAllow : PersonalizationIntent()

    data object HideDownloadDialog : PersonalizationIntent()

    data object DismissToast : PersonalizationIntent()

    data class ShareEntity(val share: Share, val contentReference: ContentReference) : PersonalizationIntent()

    data class SectionSelectedByIndex(val index: Int) : PersonalizationIntent()

    data class SectionSelectedById(val sectionId: String) : PersonalizationIntent()

    data object Reset : PersonalizationIntent()

    /**
     * The names under which the layout screen (entity.layout.view.ZalraTiaView, as BriveTia)
     * dispatches these intents.
     */
    companion object {
        /** Content changed while the screen was away: the layout is loaded again quietly. */
        fun Updates(layoutIdentifier: ArgumentsHolder): PersonalizationIntent =
            SilentLoadLayout(ComponentEvent.Reload(layoutIdentifier))

        /** The entity's data changed: the layout is loaded again quietly. */
        fun Data(layoutIdentifier: ArgumentsHolder): PersonalizationIntent =
            SilentLoadLayout(ComponentEvent.Reload(layoutIdentifier))

        /** Opens [uri]. */
        fun Load(uri: Uri): PersonalizationIntent = Navigate(uri)

        /** Closes the toast. */
        val Default: PersonalizationIntent get() = DismissToast

        /** Shows the section with [sectionId]. */
        fun Detail(sectionId: String): PersonalizationIntent = SectionSelectedById(sectionId)

        /** Opens the page of the content that [id] and [kind] name. */
        fun Selection(id: ContentId, kind: ContentPage.Kind): PersonalizationIntent =
            Navigate(ContentPage(kind, id).uri())

        /** Reverses the action that [toast] tells of; an action that can't be reversed only closes it. */
        fun Undo(toast: ZalraTiaViewState.Toast.Personalization): PersonalizationIntent {
            val componentData = toast.componentData
            return when (toast.action) {
                is Personalized.Follow -> Unfollow(componentData)
                is Personalized.Unfollow -> Follow(componentData)
                is Personalized.SetBookmark -> ClearBookmark(componentData)
                is Personalized.ClearBookmark -> SetBookmark(componentData)
                is Personalized.AddProgressCompleted -> RemoveProgressCompleted(componentData)
                is Personalized.RemoveProgressCompleted -> AddProgressCompleted(componentData)
                is Personalized.Download -> CancelDownload(componentData)
                else -> DismissToast
            }
        }

        /** Leaves the entity page for its parent, the home screen. */
        val Back: PersonalizationIntent get() = Navigate(ComponentActionUris.homeUri())
    }
}

/**
 * An intent that the layout screen dispatches under another vocabulary (zalratia.ZalraTiaAction,
 * personalization.EntityIntent, model.PersonalizationAction): the [PersonalizationIntent] it
 * stands for, or null when it asks for nothing.
 */
interface PersonalizationIntentSource : MviIntent {
    fun toPersonalizationIntent(): PersonalizationIntent?
}
