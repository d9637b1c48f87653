/*
 * Session handler that does nothing: batch removals are ignored, readContext never calls its
 * callback, and batchStorage is always null.
 */
package rum.event

import datadog.context.DatadogContext
import datadog.persistence.RemovalReason

class NoOpBatchHandler : DssSessionHandler {
    override fun onBatchRemoved(
        batchId: BatchId,
        removalReason: RemovalReason,
        forced: Boolean
    ) {
        // No-op implementation.
    }
    
    override fun readContext(
        datadogContext: DatadogContext,
        forced: Boolean,
        callback: (DatadogContext?) -> Unit
    ) {
        // No-op implementation.
    }
    
    override val batchStorage: BatchStorage?
        get() = null
}
