package app.bundle

import android.os.Bundle

/**
 * Reads required values out of fragment and activity argument bundles.
 */
object BundleValues {
    /**
     * Throws when [key] is absent or holds no string.
     */
    fun requireString(bundle: Bundle, key: String): String =
        bundle.getString(key) ?: throw IllegalArgumentException("Missing required value for key: $key")
}
