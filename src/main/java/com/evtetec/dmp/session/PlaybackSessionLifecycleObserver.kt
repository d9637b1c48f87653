/*
 * Ties a PlaybackSession to an Android lifecycle: once registered with a LifecycleOwner, every
 * stop of that owner releases the session as Backgrounded.
 */
package com.evtetec.dmp.session

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.ReleaseCause

class PlaybackSessionLifecycleObserver(val session: PlaybackSession) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        session.release(ReleaseCause.Backgrounded)
    }
}
