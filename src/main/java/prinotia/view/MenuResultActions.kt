package prinotia.view

import app.feed.component.PageRequestParameters
import app.feed2.PrinoTiaAction
import app.feed2.createPageRequestFromSource
import component.feed.PrinoTiaConfiguration
import filters.FilterResult
import sortmenu.SortMenuResult
import viewmenu.ViewMenuResult
import viewoptions.withViewOption

// What the feed asks for once its filter, sort or view menu gives a result: the first page again
// with the choice applied (the rest of the request as the configuration stands), or, when the menu
// was closed without a choice, only that the menu is closed.

internal fun filterResultAction(
    result: FilterResult,
    configuration: PrinoTiaConfiguration,
    trackingParameters: Map<String, String>?,
): PrinoTiaAction = when (result) {
    is FilterResult.Applied -> refresh(configuration, trackingParameters) { initial ->
        createPageRequestFromSource(initial, filters = result.filters)
    }
    FilterResult.Dismissed -> PrinoTiaAction.DismissOptionMenu
}

internal fun sortResultAction(
    result: SortMenuResult,
    configuration: PrinoTiaConfiguration,
    trackingParameters: Map<String, String>?,
): PrinoTiaAction = when (result) {
    is SortMenuResult.Applied -> refresh(configuration, trackingParameters) { initial ->
        createPageRequestFromSource(initial, sortOption = result.sortOption)
    }
    SortMenuResult.Dismissed -> PrinoTiaAction.DismissOptionMenu
}

internal fun viewResultAction(
    result: ViewMenuResult,
    configuration: PrinoTiaConfiguration,
    trackingParameters: Map<String, String>?,
): PrinoTiaAction = when (result) {
    is ViewMenuResult.Applied -> refresh(configuration, trackingParameters) { initial ->
        createPageRequestFromSource(initial, viewOptions = withViewOption(viewOptions, result.viewOption).filter { it.selected })
    }
    ViewMenuResult.Dismissed -> PrinoTiaAction.DismissOptionMenu
}

private fun refresh(
    configuration: PrinoTiaConfiguration,
    trackingParameters: Map<String, String>?,
    request: PrinoTiaConfiguration.(PageRequestParameters) -> app.feed.component.PrinoTiaRequestParameters,
): PrinoTiaAction = PrinoTiaAction.Refresh(
    configuration.request(PageRequestParameters.Initial()),
    trackingParameters,
    configuration.resetOnRefresh,
)
