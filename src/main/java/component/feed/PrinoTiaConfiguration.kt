package component.feed

import app.content.FilterOption2
import app.content.SortOption2
import app.content.ViewOptionSource
import com.evtetec.api.unison.entity.layout.DisplayOption

/**
 * How the component feed is loaded and what its action bar offers: the feed's [url], the tracking
 * parameters of its page, its filters, sort and view options, its display option, where its
 * paging stands, whether a refresh drops what is shown first ([resetOnRefresh]), and its [title].
 */
data class PrinoTiaConfiguration(
    val url: String = "",
    val pageInfo: PageInfo = PageInfo(),
    val filters: List<FilterOption2> = emptyList(),
    val sortOptions: List<SortOption2> = emptyList(),
    val viewOptions: List<ViewOptionSource.ViewOption> = emptyList(),
    val displayOption: DisplayOption? = null,
    val paging: PagingState = PagingState.Idle,
    val resetOnRefresh: Boolean = false,
    val title: Title = Title(),
) {
    /** The page's tracking parameters, sent again with each refresh. */
    data class PageInfo(val trackingParameters: Map<String, String>? = null)

    /** The feed's title, shown on the action bar's title button. */
    data class Title(val text: String = "")
}
