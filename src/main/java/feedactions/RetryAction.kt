package feedactions

import app.feed2.PrinoTiaAction
import component.feed.ErrorSource
import component.feed.PrinoTiaViewState

/**
 * What the error view's retry asks for: the load that failed, again, as [ErrorSource] names it;
 * the feed's reload when the feed is not in error.
 */
fun PrinoTiaViewState.toRetryAction(): PrinoTiaAction =
    when (val source = (variant as? PrinoTiaViewState.FeedState.Error)?.source) {
        is ErrorSource.Load -> PrinoTiaAction.Load(source.reference, source.pageId)
        is ErrorSource.Page -> PrinoTiaAction.LoadPage(source.requestParameters, source.pageId)
        null -> PrinoTiaAction.Reload
    }
