// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** The context a media item is asked for in (the playback session, what the viewer did to start it). */
interface PlaybackContext
