// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media.qoe

/** The player's state as the SDK's media quality reporting names it. */
enum class PlaybackState { playing, paused, buffering, finished }
