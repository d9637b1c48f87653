package com.evtetec.dmp.sgai.model

import com.jalnovo.sdk.pqoe.models.ServerRequest

/** A pod of an insertion point: the assets that fill one part of an ad break. */
sealed interface Pod {
    val assets: List<InternalAsset>
}

/** A pod whose assets the recipe gives outright. */
class StaticPod(override val assets: List<InternalAsset>) : Pod {
    companion object {
        fun ofAssets(vararg assets: InternalAsset): StaticPod = StaticPod(assets.toList())
    }
}

/**
 * A pod whose assets the ad service decides: empty until it is resolved ([onResolved]) or has
 * failed ([onError]); [midRollIndex] is the break's index among the program's midrolls.
 */
class RemotePod(
    val midRollIndex: Int?,
    assets: List<InternalAsset> = emptyList(),
    trackings: List<Tracking> = emptyList(),
    durationMS: Long? = null,
    val playoutRequired: Boolean = false,
) : Pod {
    override var assets: List<InternalAsset> = assets
        private set
    var trackings: List<Tracking> = trackings
        private set
    var durationMS: Long? = durationMS
        private set

    /** The request that resolved the pod, for the playback-quality report. */
    var serverRequest: ServerRequest? = null
        private set
    var error: Throwable? = null
        private set

    fun onResolved(assets: List<InternalAsset>, serverRequest: ServerRequest, trackings: List<Tracking>, durationMS: Long?) {
        this.assets = assets
        this.serverRequest = serverRequest
        this.trackings = trackings
        this.durationMS = durationMS
        error = null
    }

    fun onError(error: Throwable) {
        this.error = error
    }
}
