// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package app.playback

import app.ads.AdRequestProvider
import app.configuration.MapProvider
import audiofocus.AudioFocusManager2
import authentication.AuthenticationManager
import creationanalytics.CreationAnalyticsTracker
import datasource.DataSourceManager
import datasource.DataSourceType
import plugins.PlayerPlugin

/** What the media to play is looked up from: a content id, the source's id and its parameters. */
interface DataSource {
    /** Which kind of media it is ("video" or "podcast"). */
    val kind: String
    val contentId: String?
    val sourceId: String
    val parameters: Map<String, String>
}

/** The kinds of data source, each naming the data source type that looks its media up. */
enum class SourceType(val dataSourceType: String) {
    PODCAST(DataSourceType.Cfa.TYPE),
}

/** The media to play: its data source and the kind of source it is. */
data class MediaDataSourceData(val dataSourceType: SourceType, val dataSource: DataSource)

/** What every player is made with: the media sources, authentication, sessions, configuration and plugins. */
data class PlaybackDependencies(
    val dataSourceManager: DataSourceManager,
    val authenticationManager: AuthenticationManager,
    val sessionManager: app.session.SessionManager,
    val configurationManager: MapProvider,
    val audioFocusManager: AudioFocusManager2,
    val playerPlugins: List<PlayerPlugin>,
    val creationAnalyticsTracker: CreationAnalyticsTracker,
    val playerTracksData: playercreation.TrackData,
    val advertisingInfoService: AdRequestProvider? = null,
)
