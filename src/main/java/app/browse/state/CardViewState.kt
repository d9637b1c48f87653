/*
 * Defines every result the card-browsing flow can emit as one closed set of cases, so a consumer
 * can switch over them exhaustively. The cases cover the initial state, loading, first content
 * with paging, later pages, refresh, several error and offline cases, dismissal, saved scroll
 * position, completion and navigation. Paged cases carry a PageToken, which holds the next-page
 * value under either a URL or a topic id.
 */
package app.browse.state

import android.os.Parcelable
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.mvi.MviResult
import entity.EntitySortItem
import entity.SortFilterState

sealed class CardViewState : MviResult {
  object Initial : CardViewState()

  /**
   * Carries the first screen of content: an optional lead item ahead of the list, the paging
   * token, the active collation, the title and the chosen sort.
   */
  data class LoadContent(
    val leadItem: ComponentData?,
    val data: List<*>,
    val pagingInfo: PageToken,
    val collation: SortFilterState,
    val title: String,
    val selectedSort: EntitySortItem?,
  ) : CardViewState()

  object Empty2 : CardViewState()
  /**
   * firstPage tells an initial load apart from loading a later page; the defaults leave filter,
   * sort and filter list unset.
   */
  data class Loading(
    val firstPage: Boolean,
    val filterSelected: Int? = null,
    val sortSelected: EntitySortItem? = null,
    val filters: List<*> = emptyList<Any>()
  ) : CardViewState()

  /**
   * A later page arrives with its own token for fetching the next one.
   */
  data class LoadPage(val data: List<*>, val pagingInfo: PageToken) : CardViewState()
  object Refreshing : CardViewState()
  object Error : CardViewState()
  object Dismissed : CardViewState()
  data class SaveScrollState(val scrollState: Parcelable?) : CardViewState()
  data class SortFilterError(
    val selectedSort: EntitySortItem?,
    val filters: List<*>
  ) : CardViewState()

  data class DeepLinkFilterError(val filterSelected: Int) : CardViewState()
  object Offline : CardViewState()
  object Retry : CardViewState()
  object Completed : CardViewState()
  data class NavigateToContent(val cardAction: ComponentAction) : CardViewState()

  /**
   * Both variants expose nextPage through the shared open property, so callers can read it without
   * checking which variant they hold.
   */
  sealed class PageToken(open val nextPage: String?) {
    data class ByUrl(val url: String, override val nextPage: String?) : PageToken(nextPage)
    data class ById(val topicId: String, override val nextPage: String?) : PageToken(nextPage)
  }
}
