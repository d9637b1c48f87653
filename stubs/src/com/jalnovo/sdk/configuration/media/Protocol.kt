// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.configuration.media

/** The protocols a stream may be asked over. */
enum class Protocol { HTTP, HTTPS }
