// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.token

/** Gives the SDK's services the viewer's current access token. */
interface AccessTokenProvider

/** Takes the access context (token and its grants) that a service answer carries back into the session. */
interface AccessContextUpdater
