// Stand-in for the IAB Open Measurement SDK (partner build), which no registry serves: only the members the app calls.
package com.iab.omid.library.northwind.adsession.media

import com.iab.omid.library.northwind.adsession.AdSession

enum class Position { PREROLL, MIDROLL, POSTROLL, STANDALONE }

enum class PlayerState { MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN }

/** A video ad's properties when loaded: skippable (and after how long), autoplayed, where in the content. */
class VastProperties private constructor(
    val isSkippable: Boolean,
    val skipOffset: Float?,
    val isAutoPlay: Boolean,
    val position: Position,
) {
    companion object {
        fun createVastPropertiesForNonSkippableMedia(isAutoPlay: Boolean, position: Position): VastProperties =
            VastProperties(false, null, isAutoPlay, position)
    }
}

/**
 * The media events of a video ad: start, quartiles, completion, pause/resume, buffering, volume and
 * player state. Each is checked against the session running; the last event and volume are kept.
 */
class MediaEvents private constructor(private val adSession: AdSession) {
    var lastEvent: String? = null
        private set
    var volume: Float = 1f
        private set
    var duration: Float = 0f
        private set
    var playerState: PlayerState = PlayerState.NORMAL
        private set

    fun start(duration: Float, mediaPlayerVolume: Float) {
        require(duration > 0f) { "Invalid Media duration" }
        this.duration = duration
        event("start", mediaPlayerVolume)
    }

    fun firstQuartile() = event("firstQuartile")
    fun midpoint() = event("midpoint")
    fun thirdQuartile() = event("thirdQuartile")
    fun complete() = event("complete")
    fun pause() = event("pause")
    fun resume() = event("resume")
    fun bufferStart() = event("bufferStart")
    fun bufferFinish() = event("bufferFinish")

    fun volumeChange(mediaPlayerVolume: Float) = event("volumeChange", mediaPlayerVolume)

    fun playerStateChange(playerState: PlayerState) {
        this.playerState = playerState
        event("playerStateChange")
    }

    private fun event(name: String, newVolume: Float? = null) {
        adSession.checkRunning()
        newVolume?.let {
            require(it in 0f..1f) { "Invalid Media volume" }
            volume = it
        }
        lastEvent = name
    }

    companion object {
        fun createMediaEvents(adSession: AdSession): MediaEvents {
            check(!adSession.hasMediaEvents) { "MediaEvents already exists for AdSession" }
            check(!adSession.isStarted) { "AdSession is started" }
            adSession.hasMediaEvents = true
            return MediaEvents(adSession)
        }
    }
}
