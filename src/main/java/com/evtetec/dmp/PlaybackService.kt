/*
 * Declares the main-thread service contract: it is set up with Parameters, creates playback and
 * download sessions, and lists, restores and deletes downloads by content id. It also accepts
 * PlaybackServiceListener subscriptions. The nested Parameters carries the partner and platform
 * settings, plus defaults for user agent, log level and audio focus.
 */
package com.evtetec.dmp

import androidx.annotation.MainThread
import com.evtetec.dmp.download.DownloadSession

@MainThread
interface PlaybackService {
    fun initialize(params: Parameters)
    fun release()
    fun getDataSource(): PlaybackServiceDataSource
    fun subscribe(listener: PlaybackServiceListener)
    fun unsubscribe(listener: PlaybackServiceListener)
    fun stopAllBuffering()
    fun resumeAllBuffering()
    /**
     * mediaParameters defaults to null, so a session can be created without media parameters.
     */
    fun createPlaybackSession(
        creationParameters: PlaybackSession.CreationParameters,
        mediaParameters: PlaybackSession.MediaParameters? = null
    ): PlaybackSession
    fun createDownloadSession(
        creationParameters: PlaybackSession.CreationParameters,
        mediaParameters: PlaybackSession.MediaParameters? = null
    ): DownloadSession
    fun deleteDownloadSession(contentId: String)
    fun getAllDownloadSessions(): List<DownloadSession>
    fun restoreAllDownloadSessions(): List<DownloadSession>
    fun renewPersistedContentKey(contentId: String)

    data class Parameters(
        val partner: Partner,
        val platformParameters: PlatformParameters,
        val userAgent: String = "Android",
        val logLevel: String = "off",
        val convivaServiceParameters: ConvivaServiceParameters? = null,
        val handleAudioFocus: Boolean = true
    )

    companion object {
        fun version(): String = "3.0.15"
    }
}
