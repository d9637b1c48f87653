package com.evtetec.media.player.configuration.model

/** The media player's configuration: its properties by name, as its configuration service loaded them. */
class Configuration(private val properties: Map<String, Any?>) {
    fun properties(): Map<String, Any?> = properties
}
