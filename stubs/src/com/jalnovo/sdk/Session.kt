// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk

import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.plugin.PluginApi
import com.jalnovo.sdk.session.SessionApi
import com.jalnovo.sdk.session.SessionState
import io.reactivex.Completable

/** A session of the SDK (the viewer's session): its state, its edge, error and events services, and the APIs its plugins offer. */
interface Session : SessionApi {
    override val currentSessionState: SessionState
    val edgeSdk: EdgeSdk
    val errorApi: ErrorApi
    val eventsSdk: EventsSdk

    /** The API of [apiClass] that one of the session's plugins offers; fails when none does. */
    fun <T : PluginApi> getPluginApi(apiClass: Class<T>): T

    /** Sets the session up again (after its sign-in ran out or its setup failed). */
    fun reset(): Completable
}
