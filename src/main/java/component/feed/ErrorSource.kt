package component.feed

import app.content.Content2.ContentReference2
import app.feed.component.PrinoTiaRequestParameters

/**
 * What failed to load when the feed shows its error: the feed itself ([Load], by its header
 * [Load.reference] from [Load.pageId]) or one of its pages ([Page]).
 */
sealed class ErrorSource {
    data class Load(val reference: ContentReference2, val pageId: String?) : ErrorSource()

    data class Page(val requestParameters: PrinoTiaRequestParameters, val pageId: String) : ErrorSource()
}
