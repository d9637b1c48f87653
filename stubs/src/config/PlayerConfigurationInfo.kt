// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package config

import controls.ControlConfig

/** Where the stream of what is played is. */
class StreamInfo(private val sourceUrl: String) {
    fun sourceUrl(): String = sourceUrl
}

/** How a player is set up for one item: its stream and which controls it gets. */
class PlayerConfigurationInfo(private val streamInfo: StreamInfo, private val controlConfig: ControlConfig) {
    fun streamInfo(): StreamInfo = streamInfo
    fun controlConfig(): ControlConfig = controlConfig
}
