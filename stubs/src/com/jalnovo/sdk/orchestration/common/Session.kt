// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.orchestration.common

/** The viewer's session as the service knows it: its id. */
data class Session(val sessionId: String)
