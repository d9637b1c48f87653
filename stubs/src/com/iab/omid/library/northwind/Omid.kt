// Stand-in for the IAB Open Measurement SDK (partner build), which no registry serves: only the members the app calls.
package com.iab.omid.library.northwind

import android.content.Context

/** The SDK's entry: it must be activated before ad sessions are made. */
object Omid {
    @Volatile
    var isActive: Boolean = false
        private set

    fun activate(context: Context) {
        context.applicationContext
        isActive = true
    }
}
