package app.feed2

import app.content.FilterOption2 as Filter
import app.content.SortOption2
import app.content.ViewOptionSource.ViewOption
import app.feed.component.PrinoTiaRequestParameters
import app.feed.component.PageRequestParameters
import component.feed.PrinoTiaConfiguration
import component.feed.PrinoTiaViewState
import app.source.ComponentSource
import filterselection.selectedFilters

/**
 * Delegates to feedConfiguration, so the fallbacks match createPageRequestFromSource.
 */
fun PrinoTiaViewState.createPageRequest(
    pageRequestParameters: PageRequestParameters,
    source: ComponentSource? = null,
    filters: List<Filter>? = null,
    sortOption: SortOption2? = null,
    viewOptions: List<ViewOption>? = null,
): PrinoTiaRequestParameters {
    return feedConfiguration.createPageRequestFromSource(
        pageRequestParameters = pageRequestParameters,
        source = source,
        filters = filters,
        sortOption = sortOption,
        viewOptions = viewOptions
    )
}

/**
 * Each argument left null falls back to this configuration's current state (the feed at its url,
 * its selected filters and view options), so null never clears a value. Pass an empty list to
 * send no filters or view options, since an empty list is not null. The configuration holds no
 * chosen sort option: without one, the server's order applies.
 */
fun PrinoTiaConfiguration.createPageRequestFromSource(
    pageRequestParameters: PageRequestParameters,
    source: ComponentSource? = null,
    filters: List<Filter>? = null,
    sortOption: SortOption2? = null,
    viewOptions: List<ViewOption>? = null,
) = PrinoTiaRequestParameters(
    dataSource = source ?: ComponentSource.Feed(url),
    filters = filters ?: this.filters.selectedFilters(),
    sortOption = sortOption,
    viewOptions = viewOptions ?: this.viewOptions.filter { it.selected },
    pageRequestParameters = pageRequestParameters
)
