// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.session

/** The viewer's session with the service. */
interface SessionApi {
    val currentSessionState: SessionState

    /** The user agent the SDK's requests send. */
    val userAgent: String

    /** The session's access token, or null when there is none. */
    fun getAccessToken(): String?

    /** The session as the service knows it. */
    fun getSession(): io.reactivex.Single<com.jalnovo.sdk.orchestration.common.Session>

    /** Connects the live-events channel again (the app came to the foreground). */
    fun resumeEventEdge(): io.reactivex.Completable

    /** Disconnects the live-events channel (the app went to the background). */
    fun suspendEventEdge(): io.reactivex.Completable
}

/** Whether the viewer is signed in. */
sealed class SessionState {
    class LoggedIn : SessionState() {
        override fun equals(other: Any?) = other is LoggedIn
        override fun hashCode() = LoggedIn::class.hashCode()
    }

    object LoggedOut : SessionState()

    /** The session is being set up. */
    object Initializing : SessionState()

    /** The viewer's sign-in ran out; the session must be reset. */
    object AuthenticationExpired : SessionState()

    /** Setting the session up failed. */
    object Failed : SessionState()
}
