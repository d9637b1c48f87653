package component.feed

import app.cards2.ComponentData
import app.cards2.FeedPage
import app.content.FilterOption2
import app.feed.component.PrinoTiaInformationDialog
import app.layout.Section
import app.mvi.MviResult

/** What came of an intent of the component feed, as its reducer reads it. */
sealed class PrinoTiaResult : MviResult {

    /** A component action to be carried out. */
    data class ActionResult(val action: Any?) : PrinoTiaResult()

    /** An update of a component. */
    data class ComponentResult(val component: Any?) : PrinoTiaResult()

    data class ToastResult(val toast: ToastState) : PrinoTiaResult()

    /** The download dialog of [download] went to [state]. */
    data class DownloadResult(val download: ComponentData, val state: DownloadDialogState) : PrinoTiaResult()

    /** A tap on the feed, carrying the feed action it asks for. */
    data class ClickResult(val action: Any?) : PrinoTiaResult()

    /** The feed's first page is asked for; with [reset], what is shown is dropped meanwhile. */
    data class Loading(val reset: Boolean) : PrinoTiaResult()

    /**
     * A page of the feed at [url] arrived: the first one, focused on [focusedComponentId], or the
     * next one ([append]), whose components follow those shown. A first page loaded for a section
     * carries the section's [actionBar]; one asked for again with filters carries the [filters]
     * chosen.
     */
    data class PageLoaded(
        val page: FeedPage,
        val url: String,
        val append: Boolean,
        val focusedComponentId: String? = null,
        val actionBar: Section.ActionBar2? = null,
        val filters: List<FilterOption2>? = null,
    ) : PrinoTiaResult()

    /** The personal state that [key] names (a follow, a bookmark) of the content it names is now [state]. */
    data class Personalized(val key: app.action.ComponentAction, val state: Any) : PrinoTiaResult()

    /** The feed could not be loaded from [source]. */
    data class LoadFailed(val source: ErrorSource, val error: Throwable) : PrinoTiaResult()

    /** The next page is asked for. */
    data object PagingStarted : PrinoTiaResult()

    /** The next page, [pageId], could not be loaded. */
    data class PagingFailed(val pageId: String, val error: Throwable) : PrinoTiaResult()

    data object ToastDismissed : PrinoTiaResult()

    /** The option menu of [type] was opened, or closed ([OptionMenuType.Hidden]). */
    data class OptionMenu(val type: OptionMenuType) : PrinoTiaResult()

    data class OverflowMenu(val state: OverflowMenuState) : PrinoTiaResult()

    /** The information [dialog] was opened, or closed (null). */
    data class InformationDialog(val dialog: PrinoTiaInformationDialog?) : PrinoTiaResult()

    data class TopOverlay(val state: TopOverlayState) : PrinoTiaResult()
}
