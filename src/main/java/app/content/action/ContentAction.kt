/*
 * Defines the closed set of intents a content screen sends through its MviIntent pipeline; since
 * the class is sealed, a when over ContentAction can cover every case without an else branch.
 * Events without data are singleton objects, while requests carrying ids, sorts, filters or paging
 * data are data classes, so equal payloads compare equal.
 */
package app.content.action

import android.os.Parcelable
import app.browse.state.CardViewState.PageToken as PagingInfo
import app.cards2.ComponentAction
import app.mvi.MviIntent
import entity.EntitySortItem

/**
 * MVI Intents (actions).
 *
 * These represent user interactions and system events that can change state.
 */
sealed class ContentAction : MviIntent {
    data class ApplyDeepLinkFilter(
        val filterUrl: String,
        val filterSelected: Int,
    ) : ContentAction()

    data class LoadById(
        val id: String,
        val selectedSort: EntitySortItem? = null,
        val filters: List<Any> = emptyList(),
    ) : ContentAction()

    object Refresh : ContentAction()

    /**
     * Only pagingInfo must be passed; sort and filters default to null and an empty list.
     */
    data class LoadPage(
        val selectedSort: EntitySortItem? = null,
        val filters: List<Any> = emptyList(),
        val pagingInfo: PagingInfo,
    ) : ContentAction()

    data class RetryInitialize(
        val id: String,
        val selectedSort: EntitySortItem? = null,
        val filters: List<Any> = emptyList(),
    ) : ContentAction()

    /**
     * No field has a default here, so callers must pass the current sort explicitly, even when it
     * is null.
     */
    data class ApplyFilters(
        val id: String,
        val filters: List<Any>,
        val selectedSort: EntitySortItem?,
    ) : ContentAction()

    object ClearFilters : ContentAction()

    /**
     * Unlike the other actions, selectedSort cannot be null here.
     */
    data class ApplySort(
        val id: String,
        val selectedSort: EntitySortItem,
        val filters: List<Any>,
    ) : ContentAction()

    data class NavigateToContent(val cardAction: ComponentAction) : ContentAction()

    data class SaveScrollState(val scrollState: Parcelable?) : ContentAction()

    object Dismiss : ContentAction()

    object Reset : ContentAction()

    object Initialize : ContentAction()

    object Close : ContentAction()
}
