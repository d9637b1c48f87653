package playback

import app.player.sticky.StickyNamed

/**
 * Modes of step seek, which are a small change in position.
 */
sealed class SeekStep: StickyNamed {
    /**
     * Seek back.
     */
    data object StepSeekBack : SeekStep() {
        /**
         * The name is also a compile-time constant, so code can match it without the object.
         */
        const val NAME = "REWIND"
        override fun getName(): String = NAME
    }

    /**
     * Seek forward.
     */
    data object StepSeekForward : SeekStep() {
        const val NAME = "FAST_FORWARD"
        override fun getName(): String = NAME
    }
}
