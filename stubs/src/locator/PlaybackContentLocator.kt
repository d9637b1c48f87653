// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package locator

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Where a media item's stream is: at an address, or under a resource id that the media service resolves. */
sealed class PlaybackContentLocator {
    class Url(private val url: HttpUrl) : PlaybackContentLocator() {
        constructor(url: String) : this(url.toHttpUrl())
        fun url(): HttpUrl = url
    }

    class Id(private val value: String) : PlaybackContentLocator() {
        fun value(): String = value
    }
}

object PlaybackUrlStrings {
    /** The stream's address as the engine is handed it. */
    fun of(url: PlaybackContentLocator.Url): String = url.url().toString()
}
