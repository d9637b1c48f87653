package app.media

import app.content.AspectRatio
import app.content.Image2

// Prefers the crop matching the image's own default ratio, then a crop for the requested ratio.
fun Image2?.resolveTitle(aspectRatio: AspectRatio = AspectRatio.DEFAULT): String {
    // Falls back to alt text, then an empty string when the receiver is null.
    return this
        ?.crops
        ?.find { crop -> crop.aspectRatio == this?.defaultRatio }
        ?.url
        ?: this?.cropFor(aspectRatio)?.url
        ?: this?.alt
        ?: ""
}
