// Stand-in for the maker's podcast engine (walkman), which no registry serves: only the members the
// app calls. It makes the podcast's player from the media item that the player SDK's data source
// gives; the playing is handed on to the DMP engine (walkmanplayer.DefaultWalkmanFactory).
package app.walkman

import app.metadata2.MetadataSource
import app.playback.MediaDataSourceData
import app.playback.PlaybackDependencies
import app.player.api.VideoPlayer
import audio.AudioFocusMode
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import mapping.DefaultMediaItemSelector
import mapping.PlaybackMapping
import media.MediaItem2

/** Makes the podcast engine's player of one media item. */
interface WalkmanPlayerFactory {
    fun create(mediaItem: MediaItem2, audioFocusMode: AudioFocusMode): VideoPlayer
}

/**
 * Looks the episode of [mediaDataSourceData] up (through the dependencies' data sources), authorizes
 * it and makes its player on the main thread, where the player is driven.
 */
fun createWalkmanPlayer(
    dependencies: PlaybackDependencies,
    factory: WalkmanPlayerFactory,
    mediaDataSourceData: MediaDataSourceData,
    audioFocusMode: AudioFocusMode,
    source: MetadataSource,
): Single<Any> = PlaybackMapping.loadMediaDataSource(
    mediaDataSourceData,
    dependencies.dataSourceManager,
    dependencies.authenticationManager,
    dependencies.creationAnalyticsTracker,
    dependencies.configurationManager,
    DefaultMediaItemSelector(),
).observeOn(AndroidSchedulers.mainThread())
    .map { factory.create(it.mediaItem(), audioFocusMode) }
