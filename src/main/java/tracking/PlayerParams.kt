/*
 * Builds the player settings map under fixed string keys. nonNullMap turns the pairs into a map
 * with non-null values, which fits the HashMap<String, Any> return type.
 */
package tracking

import java.util.HashMap

import audio.AudioFocusMode
import util.nonNullMap

abstract class PlayerParams {

    companion object {

        const val PARAM_NO_AD = "noAd"

        @JvmStatic
        fun buildParams(
            isAutoPlay: Boolean,
            noAd: Boolean,
            audioFocusMode: AudioFocusMode,
            isMuted: Boolean,
            containerByline: String?
        ): HashMap<String, Any> {
            // Copying into a HashMap gives the caller its own mutable map.
            return HashMap(
                mapOf(
                    PARAM_IS_AUTO_PLAY to isAutoPlay,
                    PARAM_NO_AD to noAd,
                    PARAM_AUDIO_FOCUS_MODE to audioFocusMode,
                    PARAM_IS_MUTED to isMuted,
                    PARAM_CONTAINER_BYLINE to containerByline
                )
                    .nonNullMap()
            )
        }

        /**
         * Public key constants let readers look up entries by the same names.
         */
        const val PARAM_IS_AUTO_PLAY = "isAutoPlay"
        const val PARAM_AUDIO_FOCUS_MODE = "audioFocusMode"
        const val PARAM_IS_MUTED = "isMuted"

        const val PARAM_CONTAINER_BYLINE = "containerByline"
    }
}
