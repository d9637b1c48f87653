package app.provider

import caption2.CaptionComponentConfiguration

/** Gives the configuration that a caption is drawn with. */
interface ConfigurationProvider {
    fun createConfiguration(): CaptionComponentConfiguration
}
