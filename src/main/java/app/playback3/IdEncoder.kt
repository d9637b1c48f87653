package app.playback3

import com.google.common.hash.Hashing

// Encodes content ids before they are wrapped in a ContentIdentifier
object IdEncoder {
    /**
     * Only Id-based locators pass through here. The unencoded value is still used for the
     * MediaLocator.
     */
    fun encodeId(value: String): String {
        return encodeIdValue(value)
    }

    /**
     * The value goes in as UTF-8, and the result is the encoder's output as a string.
     */
    private fun encodeIdValue(value: String): String {
        // Runs the value through the shared encoder as UTF-8 text
        return Hashing.sha256().newHasher().putString(value, Charsets.UTF_8).hash().toString()
    }
}
