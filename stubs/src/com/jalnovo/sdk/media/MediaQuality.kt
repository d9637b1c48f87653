// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** A quality preset the media service can be asked to cap a stream at. */
enum class MediaQuality { regular }
