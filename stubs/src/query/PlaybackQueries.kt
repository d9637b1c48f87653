// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package query

import app.config2.GamRequestData
import okhttp3.HttpUrl

/** The query parameters that a stream's address gets for its ad request. */
class PlaybackQuery(val parameters: Map<String, String>)

object PlaybackQueries {
    /** The ad unit and the player's autoplay and mute state; nothing for an empty request. */
    fun queryOf(gamRequest: GamRequestData): PlaybackQuery = PlaybackQuery(
        if (gamRequest.noAd || gamRequest.adUnit == null) emptyMap()
        else mapOf("ad_unit" to gamRequest.adUnit!!, "autoplay" to gamRequest.autoPlay.toString(), "muted" to gamRequest.muted.toString()),
    )

    fun applyQuery(builder: HttpUrl.Builder, query: PlaybackQuery, userAgent: String) {
        query.parameters.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        builder.addQueryParameter("ua", userAgent)
    }
}
