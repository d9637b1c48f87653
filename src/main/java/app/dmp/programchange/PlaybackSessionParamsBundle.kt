/*
 * Pairs a playback session's creation parameters with its media parameters.
 */
package app.dmp.programchange

import com.evtetec.dmp.PlaybackSession

data class PlaybackSessionParamsBundle(
    val creationParameters: PlaybackSession.CreationParameters,
    val mediaParameters: PlaybackSession.MediaParameters)
