package app.imageresolver

import android.app.Application
import app.bucketing.BucketingStrategy

/**
 * The image-resolver subcomponent's module. Neither the app nor its content names the widths its
 * images are asked for in, so the buckets come from the display: a quarter, a third and a half of
 * its short side (thumbnails and the columns of the wide layouts), its short side (a full-width
 * image held upright) and its long side (a full-width image held sideways), in pixels.
 */
class ScaledImageUrlResolverModule {

    fun provideBucketingStrategy(application: Application): BucketingStrategy {
        val metrics = application.resources.displayMetrics
        val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        return BucketingStrategy(
            listOf(shortSide / 4, shortSide / 3, shortSide / 2, shortSide, longSide).filter { it > 0 }.distinct()
        )
    }
}
