package com.evtetec.dmp.sequential

import com.evtetec.dmp.PositionType

/** What to preload of a session: from where ([positionType]) and how much ([preloadDurationMs]). */
data class PreloadInfo(
    val positionType: PositionType,
    val preloadDurationMs: Long,
)

/** Which sessions of the sequence are preloaded, and how much of each, given the one playing. */
interface PreloadStrategy {
    /** The preload of the session at [sessionIndex] while [currentPlayingIndex] plays; null for none. */
    fun getPreloadInfo(sessionIndex: Int, currentPlayingIndex: Int): PreloadInfo?
}

/** Preloads the start of the next [sessionsAhead] sessions after the one playing. */
class DefaultPreloadStrategy(
    private val sessionsAhead: Int = 1,
    private val preloadDurationMs: Long = DEFAULT_PRELOAD_DURATION_MS,
) : PreloadStrategy {
    override fun getPreloadInfo(sessionIndex: Int, currentPlayingIndex: Int): PreloadInfo? =
        if (sessionIndex > currentPlayingIndex && sessionIndex - currentPlayingIndex <= sessionsAhead) {
            PreloadInfo(PositionType.Start, preloadDurationMs)
        } else {
            null
        }

    override fun toString(): String = "DefaultPreloadStrategy(sessionsAhead=$sessionsAhead, preloadDurationMs=$preloadDurationMs)"

    private companion object {
        const val DEFAULT_PRELOAD_DURATION_MS = 5_000L
    }
}

/** Preloads nothing. */
object NoPreload : PreloadStrategy {
    override fun getPreloadInfo(sessionIndex: Int, currentPlayingIndex: Int): PreloadInfo? = null
}
