package app.feed.mapper

import app.cards2.ComponentData
import app.cards2.FeedPage
import app.unison.mapper.toPrinoTia
import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.PrinoTiaResponse

/**
 * Maps a component feed response to a feed page through the unison mapping; components it does not
 * know go to [componentMapper] (with their index and extra tags), and web views take [baseUrl].
 */
object FeedResponseMapper {

    fun toFeed(
        response: PrinoTiaResponse,
        componentMapper: (Component, Int, List<String>) -> ComponentData?,
        baseUrl: String,
    ): FeedPage = response.toPrinoTia(webViewSectionId = componentMapper, webViewHtmlDefaultBaseUrl = baseUrl)
}
