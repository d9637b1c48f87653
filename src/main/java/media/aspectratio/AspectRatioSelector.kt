/*
 * Picks one media variant from metadata, preferring the first whose width-to-height ratio exactly
 * equals a target chosen by the subtitle value, else falling back to the first variant.
 */
package media.aspectratio

import core.BaseComponent
import core.CoreComponent
import media.MediaMetadata
import media.MediaVariant

class AspectRatioSelector : BaseComponent() {
    companion object

    override fun selectVariant(mediaMetadata: MediaMetadata?, hints: CoreComponent): MediaVariant? {
        return selectBestVariant(mediaMetadata, hints.getSubtitle())
    }

    fun aspectRatio(width: Int, height: Int): Double {
        // A zero width or height returns 0.0 instead of dividing, so such a variant never matches
        // either target.
        val safeWidth = width.takeIf { it != 0 } ?: return 0.0
        val safeHeight = height.takeIf { it != 0 } ?: return 0.0
        return safeWidth.toDouble() / safeHeight.toDouble()
    }

    fun selectBestVariant(mediaMetadata: MediaMetadata?, subtitle: Int): MediaVariant? {
        val supportedVariants = mediaMetadata?.variants() ?: emptyList()

        if (supportedVariants.isEmpty()) {
            return null
        } else if (supportedVariants.size == 1) {
            return supportedVariants.firstOrNull()
        }

        // Subtitle 0 or 4 targets 16:9 and any other value targets 1.0; the match below is exact
        // double equality, so 1280x720 gives 1280.0/720.0, equal to 16.0/9.0, and matches.
        val targetAspectRatio =
            if (subtitle == 0 || subtitle == 4)
                16.0 / 9.0
            else
                1.0

        supportedVariants.forEach { variant ->
            if (aspectRatio(variant.width(), variant.height()) == targetAspectRatio) {
                return variant
            }
        }

        return supportedVariants.firstOrNull()
    }
}
