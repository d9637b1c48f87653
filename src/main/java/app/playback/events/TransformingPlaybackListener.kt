/*
 * Sends each metadataUpdate through transformData and hands subclasses a non-null map via
 * dispatch. dispatch is called exactly once per update.
 */
package app.playback.events

import media.MediaSession

abstract class TransformingPlaybackListener(
    private val transformData: (Map<*, *>?) -> Map<*, *>?,
) : PlaybackListener {
    abstract fun dispatch(
        mediaSession: MediaSession,
        data: Map<*, *>,
        shouldAutoPlay: Boolean
    )

    /**
     * Final, so subclasses cannot bypass the null handling below; dispatch is their only entry
     * point. For example, a null transform result still reaches dispatch as an empty map.
     */
    final override fun metadataUpdate(
        mediaSession: MediaSession,
        data: Map<*, *>?,
        shouldAutoPlay: Boolean,
    ) {
        // missing input or output data is passed on as an empty map
        transformData(data ?: emptyMap<Any, Any>())
            ?.let {
                dispatch(
                    mediaSession = mediaSession,
                    data = it,
                    shouldAutoPlay = shouldAutoPlay
                )
            }
            ?: dispatch(
                mediaSession = mediaSession,
                data = emptyMap<Any, Any>(),
                shouldAutoPlay = shouldAutoPlay
            )
    }
}
