// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** The kind of TV-provider token a viewer signed in with. */
enum class TveTokenType { ADOBE, ONEID, COX, GATEKEEPER }

/** A TV-provider authorization: the token's [type], the token [value] and the [resource] it covers. */
data class TveAuth(
    val type: TveTokenType,
    val value: String,
    val resource: String?,
)

/** The TV-provider part of a media request. */
data class TveInput(
    val tveAuth: TveAuth?,
)
