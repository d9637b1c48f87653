// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** An id together with the version of the record it names (an airing's alid, an avail). */
data class VersionedId(
    val id: String,
    val version: Int,
)
