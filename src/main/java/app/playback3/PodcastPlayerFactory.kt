/*
 * Handles podcast requests itself and passes every other type unchanged to the PlayerRouter. For a
 * podcast it builds a PodcastItem from the id and params. It copies the dependencies with an
 * advertising service made from the params and creates a Walkman player with schedule metadata.
 * The audio focus mode defaults to AUDIO_FOCUS_ALWAYS.
 */
package app.playback3

import app.di.factory.MapProviderFactory
import audio.AudioFocusMode
import app.playback.MediaDataSourceData
import app.metadata2.MetadataSource
import app.playback.PlaybackDependencies
import app.playback.SourceType
import app.player3.PlayerFactory
import app.podcast.PodcastItem
import app.walkman.WalkmanPlayerFactory
import app.walkman.createWalkmanPlayer
import io.reactivex.Single
import java.util.Locale

class PodcastPlayerFactory(
    private val delegate: PlayerRouter,
    private val walkmanFactory: WalkmanPlayerFactory,
    private val playerDependencies: PlaybackDependencies,
    private val advertisingInfoServiceProvider: MapProviderFactory,
    private val brandName: String
) : PlayerFactory {

    override fun createPlayer(
        id: String,
        type: String,
        params: Map<String, Any?>
    ): Single<Any> {
        // Lowercasing with Locale.ROOT lets "Podcast" or "PODCAST" match whatever the device
        // locale is.
        return if (type.lowercase(Locale.ROOT) == "podcast") {
            val podcastItem = buildPodcastItem(id, params)
            val advertisingInfoService = advertisingInfoServiceProvider.create(params)
            playerDependencies.copy(advertisingInfoService = advertisingInfoService).let {
                createWalkmanPlayer(
                    it,
                    walkmanFactory,
                    MediaDataSourceData(SourceType.PODCAST, podcastItem),
                    params["audioFocusMode"] as? AudioFocusMode ?: AudioFocusMode.AUDIO_FOCUS_ALWAYS,
                    source = MetadataSource.SCHEDULE
                )
            }
        } else {
            delegate.createPlayer(id, type, params)
        }
    }

    /**
     * A missing podcastId becomes an empty string; a non-string value is used in its toString
     * form.
     */
    private fun buildPodcastItem(id: String, params: Map<String, Any?>): PodcastItem {
        return PodcastItem(
            slug = id,
            type = "podcast",
            podcastId = params["podcastId"]?.toString() ?: "",
            brandName = brandName
        )
    }
}
