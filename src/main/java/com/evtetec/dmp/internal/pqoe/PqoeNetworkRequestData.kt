package com.evtetec.dmp.internal.pqoe

/**
 * Times one network request for playback-quality telemetry: the start is taken when this is made,
 * [completed] takes the end, and a failed request keeps its [exception].
 */
class PqoeNetworkRequestData {
    val requestStartTimeMs: Long = System.currentTimeMillis()

    /** Milliseconds from the start to [completed]; 0 until then. */
    var duration: Int = 0
        private set

    @set:JvmName("assignException")
    var exception: Throwable? = null

    val hasException: Boolean
        get() = exception != null

    fun setException(exception: Throwable?) {
        this.exception = exception
    }

    fun completed() {
        duration = (System.currentTimeMillis() - requestStartTimeMs).toInt()
    }
}
