package app.feed2

import androidx.lifecycle.Lifecycle
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.content.Content2.ContentReference
import app.content.Content2.ContentReference2
import app.feed.component.PrinoTiaInformationDialog
import app.feed.component.PrinoTiaRequestParameters
import app.mvi.MviIntent
import component.feed.OptionMenuType
import navigation.NavigationAction
import share.ShareContent

/**
 * What the component feed is asked to do: by the user (taps, toasts, dialogs, menus), by its
 * host (lifecycle, overlays, reloads) and by its own paging and deep links.
 */
sealed class PrinoTiaAction : MviIntent {

    /** Loads the feed whose header is [reference], starting at [pageId]. */
    data class Load(val reference: ContentReference2, val pageId: String?) : PrinoTiaAction()

    /** Loads the page [pageId] with [requestParameters]. */
    data class LoadPage(val requestParameters: PrinoTiaRequestParameters, val pageId: String) : PrinoTiaAction()

    /** Loads the page after the last one, at [nextPageUrl]. */
    data class LoadNextPage(val requestParameters: PrinoTiaRequestParameters, val nextPageUrl: String) : PrinoTiaAction()

    /** Loads the first page again; [resetOnRefresh] drops what is shown before the new page arrives. */
    data class Refresh(
        val requestParameters: PrinoTiaRequestParameters,
        val trackingParameters: Map<String, String>?,
        val resetOnRefresh: Boolean,
    ) : PrinoTiaAction()

    /** Loads the feed again as it is configured. */
    object Reload : PrinoTiaAction()

    object Resume : PrinoTiaAction()

    data class LifecycleChanged(val event: Lifecycle.Event) : PrinoTiaAction()

    /** The feed is shown inside another screen rather than on its own. */
    data class SetEmbedded(val embedded: Boolean) : PrinoTiaAction()

    object ScrollToTop : PrinoTiaAction()

    /** A component action to be handled by the feed's action handlers. */
    data class Action(val componentAction: ComponentAction) : PrinoTiaAction()

    /** A component action chosen in a dialog or menu of the feed. */
    data class PerformAction(val componentAction: ComponentAction) : PrinoTiaAction()

    data class Navigate(val destination: NavigationAction) : PrinoTiaAction()

    data class OpenOverflowMenu(val componentData: ComponentData) : PrinoTiaAction()

    object DismissOverflowMenu : PrinoTiaAction()

    data class ShowComponentOptions(val componentData: ComponentData) : PrinoTiaAction()

    object ShowDisplayOptions : PrinoTiaAction()

    object DismissDisplayOptions : PrinoTiaAction()

    /** Opens the feed's filter, sort or view menu ([type]), from its action bar. */
    data class ShowOptionMenu(val type: OptionMenuType) : PrinoTiaAction()

    /** The open filter, sort or view menu was closed without a choice. */
    object DismissOptionMenu : PrinoTiaAction()

    data class InformationDialog(val dialogModel: PrinoTiaInformationDialog) : PrinoTiaAction()

    object DismissInformationDialog : PrinoTiaAction()

    object DismissToast : PrinoTiaAction()

    data class AddPersonalization(val componentData: ComponentData) : PrinoTiaAction()

    data class RemovePersonalization(val componentData: ComponentData) : PrinoTiaAction()

    data class AddBookmark(val componentData: ComponentData) : PrinoTiaAction()

    data class RemoveBookmark(val componentData: ComponentData) : PrinoTiaAction()

    data class Follow(val reference: ContentReference) : PrinoTiaAction()

    data class Unfollow(val reference: ContentReference) : PrinoTiaAction()

    data class Share(val shareContent: ShareContent, val reference: ContentReference) : PrinoTiaAction()

    /** Sets feed variables (a "$name" key to its value), such as the selected segment. */
    data class Variable(val variables: Map<String, String>) : PrinoTiaAction()

    /** The components the user has selected. */
    data class SelectedItems(val items: List<ComponentData>) : PrinoTiaAction()

    /** Keeps the selection so it can be restored when the feed comes back. */
    data class SaveSelection(val items: List<ComponentData>) : PrinoTiaAction()

    data class ShowTopOverlay(val id: String) : PrinoTiaAction()

    object HideTopOverlay : PrinoTiaAction()

    /** The user went from the screen that shows this feed to another one (the watch feed's host). */
    object NavigatedAway : PrinoTiaAction()

    /** Changes nothing. */
    object NoOp : PrinoTiaAction()
}
