/*
 * Supplies two equality policies for image models. DEFAULT matches ImageRequests on eight
 * cache-relevant properties and hashes those same eight. ALL_PROPERTIES defers to each model's own
 * equals and hashCode.
 */
package app.image

import coil3.request.ImageRequest

/**
 * Decides when two image models are equal and computes their hash codes.
 */
interface ImageModelEqualityDelegate {
    /**
     * Implementations must keep hashCodeOf consistent with areEqual: models judged equal need
     * equal hash codes.
     */
    fun areEqual(a: Any?, b: Any?): Boolean
    fun hashCodeOf(o: Any?): Int
    companion object {
        /** Compares [ImageRequest]s by a subset of their properties and other models by equality. */
        val DEFAULT: ImageModelEqualityDelegate = object : ImageModelEqualityDelegate {
            override fun areEqual(a: Any?, b: Any?): Boolean {
                // Fast path equality check.
                if (this === b) return true

                // Compare the image request properties.
                if (a is ImageRequest && b is ImageRequest) {
                    // Two requests that differ only in properties outside these eight compare
                    // equal.
                    return a.context == b.context &&
                        a.data == b.data &&
                        a.memoryCacheKey == b.memoryCacheKey &&
                        a.memoryCacheKeyExtras == b.memoryCacheKeyExtras &&
                        a.diskCacheKey == b.diskCacheKey &&
                        a.sizeResolver == b.sizeResolver &&
                        a.scale == b.scale &&
                        a.precision == b.precision
                }

                // Compare non-image requests by object equality.
                return a == b
            }

            override fun hashCodeOf(o: Any?): Int {
                // Non-requests hash by their own hashCode, and a null model hashes to 0.
                if (o !is ImageRequest) return o.hashCode()

                // Folds the same eight properties as areEqual with the 31-multiplier scheme, and
                // nullable cache keys add 0. For example, a context hash of 1 and a data hash of 2
                // give 31 * 1 + 2 = 33 after two steps.
                var result = o.context.hashCode()
                result = 31 * result + o.data.hashCode()
                result = 31 * result + (o.memoryCacheKey?.hashCode() ?: 0)
                result = 31 * result + o.memoryCacheKeyExtras.hashCode()
                result = 31 * result + (o.diskCacheKey?.hashCode() ?: 0)
                result = 31 * result + o.sizeResolver.hashCode()
                result = 31 * result + o.scale.hashCode()
                result = 31 * result + o.precision.hashCode()
                return result
            }

            override fun toString(): String {
                return "AsyncImageModelEqualityDelegate.Default"
            }
        }

        /** Compares models with their own equality. */
        val ALL_PROPERTIES: ImageModelEqualityDelegate = object : ImageModelEqualityDelegate {
            // Relies wholly on the model's equals, so for ImageRequests every property that equals
            // checks counts.
            override fun areEqual(a: Any?, b: Any?): Boolean {
                return a == b
            }

            override fun hashCodeOf(o: Any?): Int {
                return o.hashCode()
            }

            override fun toString(): String {
                return "AsyncImageModelEqualityDelegate.AllProperties"
            }
        }
    }
}
