/*
 * Immutable search screen state that SearchReducer rebuilds with copy; cards recomputes the shown
 * list from cardMap through CondensedCardStyles.filtered on every read.
 */
package search

import android.os.Parcelable
import app.service.FilterPair as SearchFilter

data class SearchViewState(
        val cardMap: Map<String, app.cards2.ComponentData> = mutableMapOf(),
        val pagingInfo: PagingInfo = PagingInfo.Query(),
        val scrollState: Parcelable? = null,
        val content: SearchContent,
        val filters: List<SearchFilter> = listOf(),
        val filterSelected: Int = 0): app.mvi.ViewState {

    val cards: List<app.cards2.ComponentData>
        get() = CondensedCardStyles.filtered(this.cardMap)
}
