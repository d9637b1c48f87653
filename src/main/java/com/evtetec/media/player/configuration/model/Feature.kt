package com.evtetec.media.player.configuration.model

/** One feature of the media player's engine, under its name in the player's configuration, with its properties. */
class Feature(val name: String, private val properties: Map<String, Any?> = emptyMap()) {
    fun properties(): Map<String, Any?> = properties
}
