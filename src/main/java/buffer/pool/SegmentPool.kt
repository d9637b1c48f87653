package buffer.pool

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    /** The maximum number of bytes to pool.  */
    const val MAX_SIZE = 64 * 1024

    /** Singleton empty segment to avoid allocating new ones for locking purposes.  */
    internal val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, false, false)

    /**
     * The number of hash buckets. This number needs to balance keeping the pool small and allowing
     * concurrent access without contention. We base it on the number of available processors.
     */
    internal val HASH_BUCKET_COUNT: Int =
        Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    private val hashBuckets = Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }

    /** Returns a new or reused segment.  */
    @JvmStatic
    fun take() : Segment {
        val firstRef = getBucket()

        // EMPTY_SEGMENT in the bucket means another thread currently holds it; allocate
        // a new segment instead of waiting for the bucket to be released.
        return firstRef.getAndSet(EMPTY_SEGMENT).let {
            when {
                it === EMPTY_SEGMENT -> Segment() // A take() raced with us. Allocate
                it == null -> Segment().also { firstRef.set(null) } // Pool is empty. Allocate
                else -> it.also { firstRef.set(it.next); it.next = null; it.limit = 0 } // Pool is not empty. Remove, unlink, and return
            }
        }
    }

    /**
     * Returns [segment] to the pool, or does nothing if the pool is at capacity.
     *
     * [segment] must have next and prev pointers of null.
     */
    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.
        val firstRef = getBucket()

        // Another thread holds this bucket; skip recycling.
        val first = firstRef.getAndSet(EMPTY_SEGMENT)
        if (first === EMPTY_SEGMENT) return

        // A null head means an empty bucket holding 0 bytes.
        val firstLimit = first?.limit ?: 0
        if (firstLimit >= MAX_SIZE) {
            // Pool is fully populated in bucket. Do not add segment, and restore
            firstRef.set(first)
            return
        }

        segment.next = first
        segment.pos = 0
        // The head's limit tracks the number of bytes pooled in this bucket
        segment.limit = firstLimit + 8192

        // Storing the new head also releases the bucket lock.
        firstRef.set(segment)
    }

    private fun getBucket(): AtomicReference<Segment?> {
        val index = (Thread.currentThread().id and (HASH_BUCKET_COUNT - 1).toLong()).toInt()
        return hashBuckets[index]
    }
}
