// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.error

/** The SDK's error service (it explains service errors to the viewer); the player only hands it on. */
interface ErrorApi
