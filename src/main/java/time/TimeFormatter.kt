package time

import playback.PlaybackTrigger
import java.util.Locale

object TimeFormatter {

    /**
     * The [PlaybackTrigger] named by [startType] (a deep link gives it in lower case), or
     * [default] when it names none.
     */
    fun format(startType: String?, default: PlaybackTrigger): PlaybackTrigger =
        PlaybackTrigger.entries.firstOrNull { it.name == startType?.uppercase(Locale.ENGLISH) } ?: default
}
