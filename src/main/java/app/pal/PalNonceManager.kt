package app.pal

import io.reactivex.Single

/**
 * What a programmatic-access nonce is asked for with: the player's size (width, height), the
 * description url, whether it starts by itself and muted, and the ad tag.
 */
data class AdRequestParams(
    val size: Pair<Int, Int>?,
    val description: String?,
    val isAutoPlay: Boolean,
    val adTag: String,
    val isMuted: Boolean,
)

/** Requests the nonce that a video ad request carries. */
interface PalNonceManager {
    fun requestNonce(params: AdRequestParams): Single<String>
}
