package app.config2

/** Ad settings helpers. */
object AdConfig {
    /** The user id as an ad tag value: without the braces it is stored in, url-encoded. */
    fun sanitizeAdTag(tag: String): String = android.net.Uri.encode(tag.trim().removePrefix("{").removeSuffix("}"))
}
