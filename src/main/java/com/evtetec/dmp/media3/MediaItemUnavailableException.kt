package com.evtetec.dmp.media3

import com.evtetec.dmp.PlaybackSession
import kf0.u_2

internal class MediaItemUnavailableException : Exception {
    /**
     * The cause's message goes on its own tab-indented line; with no cause or message, let still
     * runs and writes null there.
     */
    constructor(playbackParameters: PlaybackSession.PlaybackParameters, throwable: Throwable?) : super(
        u_2.n(
            """
MediaItem Unavailable for parameters $playbackParameters
    ${throwable?.message.let { "\t$it" }}
"""
        ),
        throwable,
    )

    constructor(playbackParameters: PlaybackSession.PlaybackParameters) : super("MediaItem Unavailable for parameters $playbackParameters")

    constructor(message: String?) : super(message)
}
