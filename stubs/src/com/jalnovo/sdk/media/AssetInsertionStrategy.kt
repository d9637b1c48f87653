// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** How ads get into a stream: not at all, stitched by the server, guided by the server, or by an ad partner. */
enum class AssetInsertionStrategy { NONE, SSAI, SGAI, ADPARTNER }

/** How ads get into a stream at points ([point]) and over ranges ([range]) of it. */
data class AssetInsertionStrategies(
    val point: AssetInsertionStrategy,
    val range: AssetInsertionStrategy,
) {
    companion object {
        val NONE = AssetInsertionStrategies(AssetInsertionStrategy.NONE, AssetInsertionStrategy.NONE)
        val SGAI = AssetInsertionStrategies(AssetInsertionStrategy.SGAI, AssetInsertionStrategy.SGAI)
    }
}
