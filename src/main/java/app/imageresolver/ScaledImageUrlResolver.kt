package app.imageresolver

import android.net.Uri
import app.bucketing.BucketingStrategy

/**
 * Turns an image URL and the width it is shown at into the URL of a scaled copy: the width is
 * rounded up to its bucket and asked for with the "width" query parameter (any width already in
 * the URL is replaced).
 */
class ScaledImageUrlResolver(private val bucketingStrategy: BucketingStrategy) {

    fun resolve(url: String, width: Int): String {
        if (width <= 0) return url
        val uri = Uri.parse(url)
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filter { it != WIDTH }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.appendQueryParameter(WIDTH, bucketingStrategy.bucket(width).toString()).build().toString()
    }

    private companion object {
        const val WIDTH = "width"
    }
}
