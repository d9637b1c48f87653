/*
 * Opens the supplied ConditionVariable when cleanup finishes, waking any thread blocked on it
 * after a release; all other events are ignored.
 */
package com.evtetec.dmp.session

import android.os.ConditionVariable
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionListener

internal class ReleaseSubscriber(
    private val releaseCondition: ConditionVariable
) : PlaybackSessionListener {
    override fun onEvent(event: PlaybackSessionEvent) {
        if (event is PlaybackSessionEvent.CleanupFinishedEvent) {
            releaseCondition.open()
        }
    }
}
