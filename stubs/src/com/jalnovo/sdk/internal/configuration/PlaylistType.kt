// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.configuration

/** Which playlist of a stream plays: the whole (complete) stream. */
enum class PlaylistType { COMPLETE }
