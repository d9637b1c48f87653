/*
 * An exception for a media item that cannot be provided for some playback parameters, built from
 * the parameters with or without a cause, or from a plain message.
 */
package com.evtetec.dmp.media3

import com.evtetec.dmp.PlaybackSession

internal class MediaItemUnavailableException : Exception {
    /**
     * The throwable becomes the exception's cause, and its message is appended below the
     * parameters line with a tab in front.
     */
    constructor(playbackParameters: PlaybackSession.PlaybackParameters, throwable: Throwable?) : super(
        """
MediaItem Unavailable for parameters $playbackParameters
    ${throwable?.message.let { "\t$it" }}
"""
            .trimIndent(),
        throwable,
    )

    constructor(playbackParameters: PlaybackSession.PlaybackParameters) : super("MediaItem Unavailable for parameters $playbackParameters")

    constructor(message: String?) : super(message)
}
