// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package plugins

import app.playback.events.PlaybackListener

/** A player plugin: it is told of each player's playback events. */
interface PlayerPlugin {
    /** The listener that the plugin attaches to a player, if any. */
    fun listener(): PlaybackListener?
}

object PlayerPlugins {
    fun fromListener(listener: PlaybackListener): PlayerPlugin = object : PlayerPlugin {
        override fun listener(): PlaybackListener = listener
    }
}

/**
 * The listeners that a player made for [mediaItem] reports its events to: those of the plugins in
 * [pluginHelpers] that attach one (when [attachToPlayer]).
 */
fun createPlayerPluginItems(
    mediaItem: media.MediaItem2,
    authorizationPayload: app.model.AuthorizationPayload,
    playbackAnalytics: PlaybackListener?,
    pluginHelpers: List<PlayerPlugin>,
    configurationMap: String?,
    configurationManager: app.configuration.MapProvider,
    attachToPlayer: Boolean,
): List<PlaybackListener> =
    if (attachToPlayer) listOfNotNull(playbackAnalytics) + pluginHelpers.mapNotNull { it.listener() } else emptyList()
