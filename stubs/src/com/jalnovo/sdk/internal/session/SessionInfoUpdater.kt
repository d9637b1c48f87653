// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.session

/** Takes the session information that a service answer carries back into the viewer's session. */
interface SessionInfoUpdater
