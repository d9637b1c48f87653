package app.bucketing

/**
 * Rounds a requested image width up to one of a few bucket widths, so that images are asked for
 * in a handful of sizes (which the image servers and caches keep) rather than in every size a
 * layout happens to measure. Widths larger than the largest bucket get the largest bucket.
 */
class BucketingStrategy(private val buckets: List<Int>) {

    init {
        require(buckets.isNotEmpty()) { "at least one bucket width" }
    }

    private val sorted = buckets.sorted()

    fun bucket(width: Int): Int = sorted.firstOrNull { it >= width } ?: sorted.last()
}
