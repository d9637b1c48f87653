package app.feed2

import app.content.SortOption2
import app.feed.component.PrinoTiaRequestParameters
import app.feed.component.PageRequestParameters
import component.feed.PrinoTiaConfiguration
import component.feed.PrinoTiaViewState
import filtering.toFilterList
import sorting.toSortOption
import sources.ComponentSource
import viewoptions.toViewOptionList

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
 * Each argument left null falls back to this configuration's current state, so null never clears a
 * value. Pass an empty list to send no filters or view options, since an empty list is not null.
 */
fun PrinoTiaConfiguration.createPageRequestFromSource(
    pageRequestParameters: PageRequestParameters,
    source: ComponentSource? = null,
    filters: List<Filter>? = null,
    sortOption: SortOption2? = null,
    viewOptions: List<ViewOption>? = null,
) = PrinoTiaRequestParameters(
    source = source ?: contentSource.componentSource,
    filters = filters ?: filterState.toFilterList(),
    sortOption = sortOption ?: sortState.toSortOption(),
    viewOptions = viewOptions ?: viewOptionState.toViewOptionList(),
    pageRequestParameters = pageRequestParameters
)
