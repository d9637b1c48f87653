package com.evtetec.dmp.internal.lifecycle

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Wrapper around the [register][androidx.core.content.ContextCompat.registerReceiver]
 * and [unregisterReceiver] functions that registers receivers on the [application].
 *
 * @see ContextCompat.registerReceiver
 * @see BroadcastReceiverRegistrar.unregisterReceiver
 */
public class BroadcastReceiverRegistrar(private val application: Application) {
    /**
     * Register a [receiver] on the [application].
     *
     * If a sticky Intent is returned, it is also delivered to the [receiver]
     * on the main thread before being returned.
     */
    public fun registerReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter, flags: Int): Intent? {
        // flags go to ContextCompat unchanged, so callers choose between RECEIVER_EXPORTED and
        // RECEIVER_NOT_EXPORTED.
        val sticky = ContextCompat.registerReceiver(application, receiver, intentFilter, flags)
        return sticky?.also {
            // The sticky Intent is posted rather than delivered inline, so onReceive runs on the
            // main thread after this call returns, as a normal broadcast would.
            Handler(Looper.getMainLooper()).post { receiver.onReceive(application, it) }
        }
    }

    /**
     * Unregister a [receiver].
     */
    public fun unregisterReceiver(receiver: BroadcastReceiver) {
        // The platform throws IllegalArgumentException if this receiver is not registered.
        application.unregisterReceiver(receiver)
    }
}
