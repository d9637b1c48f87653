// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package mapping

import app.config2.GamRequestData
import app.configuration.MapProvider
import app.model.AuthorizationPayload
import app.playback.MediaDataSourceData
import authentication.AuthenticationManager
import config.PlayerConfigurationInfo
import config.StreamInfo
import controls.ControlConfig
import creationanalytics.CreationAnalyticsTracker
import datasource.DataSourceManager
import io.reactivex.Single
import locator.PlaybackContentLocator
import media.MediaItem2
import media.banner
import player.PlayerCreationData
import playercreation.TrackData

/** Picks the item to play from those a data source gives. */
fun interface MediaItemSelector {
    fun select(items: List<MediaItem2>): MediaItem2
}

/** The first item. */
class DefaultMediaItemSelector : MediaItemSelector {
    override fun select(items: List<MediaItem2>): MediaItem2 = items.first()
}

/** The tracks a player reports on: the item, its authorization and the player's track data. */
class PlayerTracks(val mediaId: String, val authorized: Boolean, val parameters: Map<String, Any?>, val trackData: Map<String, String>)

object PlaybackMapping {
    /** Looks the media up, picks the item, authorizes it: what the player is made from. */
    fun loadMediaDataSource(
        data: MediaDataSourceData,
        dataSourceManager: DataSourceManager,
        authenticationManager: AuthenticationManager,
        creationAnalyticsTracker: CreationAnalyticsTracker,
        configurationManager: MapProvider,
        selector: MediaItemSelector,
    ): Single<PlayerCreationData> = dataSourceManager.load(data)
        .map { selector.select(it) }
        .doOnSuccess { creationAnalyticsTracker.setCurrentMediaItem(it) }
        .flatMap { item ->
            authenticationManager.authorize(item).map { payload ->
                PlayerCreationData(item, payload, GamRequestData(noAd = true), data.dataSource.parameters + configurationManager.map.mapKeys { it.key.toString() })
            }
        }

    fun buildTracks(
        mediaItem: MediaItem2,
        authorizationPayload: AuthorizationPayload,
        playbackParams: Map<String, Any?>,
        sessionManager: app.session.SessionManager,
        adsEnabled: Boolean,
        trackData: TrackData,
        casting: Boolean,
    ): PlayerTracks = PlayerTracks(
        mediaItem.id, authorizationPayload.provider != null, playbackParams + sessionManager.parameters(),
        trackData.trackingData + ("ads" to adsEnabled.toString()) + ("casting" to casting.toString()),
    )

    /** The stream (the item's address; an id is resolved by the engine) and the controls: a live item gets only the linear ones. */
    fun toConfigurationInfo(creationData: PlayerCreationData): PlayerConfigurationInfo {
        val item = creationData.mediaItem()
        val locator = item.playbackInfo().contentLocator()
        val url = if (locator is PlaybackContentLocator.Url) locator.url().toString() else ""
        return PlayerConfigurationInfo(StreamInfo(url), if (item.type() == banner.LIVE) ControlConfig.LINEAR else ControlConfig.ALL)
    }
}
