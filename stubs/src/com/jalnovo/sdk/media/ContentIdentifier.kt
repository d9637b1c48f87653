// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** The id of a piece of content in the SDK's services. */
data class ContentIdentifier(val id: String) {
    companion object {
        /** For content that the services don't know (a plain playlist url). */
        val UNKNOWN = ContentIdentifier("unknown")

        fun fromStringId(id: String): ContentIdentifier = ContentIdentifier(id)
    }
}
