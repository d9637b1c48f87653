package com.evtetec.dmp.sgai.model

/**
 * A point of the stream where pods are inserted, as the SGAI plugin keeps it while they are fetched:
 * the interstitial it belongs to, its position, its kind, the midroll index that the ad service is asked
 * for and its pods. A live break's point also learns where it ends and where the program resumes.
 */
data class InternalInsertionPoint(
    val interstitialId: String,
    val timePositionMs: Long,
    val type: InsertionPointType,
    val midRollIndex: Int?,
    var pods: List<Pod>,
) {
    var resolveState: ResolveState = ResolveState.DEFAULT
    var endPositionMs: Long? = null
    var resumePositionMs: Long? = null

    /**
     * Back to unresolved. The pods stay the same objects (a resolve in flight holds them), and a new
     * resolve writes over what the remote ones hold.
     */
    fun reset() {
        resolveState = ResolveState.DEFAULT
    }

    /** Drops the static pods (the program's own inserted content), keeping the ad service's. */
    fun removeStatic() {
        pods = pods.filterNot { it is StaticPod }
    }
}
