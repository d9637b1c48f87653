// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package media

import locator.PlaybackContentLocator

/** How a media item is played: the kind of session (with ads, standard, or a stream played as it is) and where its stream is. */
class PlaybackInfo(private val type: MediaItemType, private val contentLocator: PlaybackContentLocator) {
    fun type(): MediaItemType = type
    fun contentLocator(): PlaybackContentLocator = contentLocator
}

enum class MediaItemType { Ad, Standard, AdHoc }

/** Whether an item plays as a channel's linear stream or on demand. */
enum class PlaybackType { Linear, OnDemand }

/** A media item's details: the content type it is tracked under. */
class MediaDetails(val contentType: banner)

/** One provider's images of a media item, each with its address and size. */
class ImageProvider(val name: String, val images: List<ProviderImage>?)

class ProviderImage(val url: String, val size: ImageSize)

class ImageSize(val width: Int, val height: Int)
