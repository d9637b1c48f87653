// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package media

import locator.PlaybackContentLocator

/** How a media item is played: the kind of session (with ads, standard, or a stream played as it is) and where its stream is. */
class PlaybackInfo(private val type: MediaItemType, private val contentLocator: PlaybackContentLocator) {
    fun type(): MediaItemType = type
    fun contentLocator(): PlaybackContentLocator = contentLocator
}

enum class MediaItemType { Ad, Standard, AdHoc }
