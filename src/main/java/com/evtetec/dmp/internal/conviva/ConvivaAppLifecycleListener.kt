package com.evtetec.dmp.internal.conviva

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.conviva.sdk.ConvivaAnalytics

/** Tells Conviva when the app comes to the foreground and goes to the background. */
internal class ConvivaAppLifecycleListener : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        ConvivaAnalytics.reportAppForegrounded()
    }

    override fun onStop(owner: LifecycleOwner) {
        ConvivaAnalytics.reportAppBackgrounded()
    }
}
