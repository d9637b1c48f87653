package app.content

/**
 * A colour sent by the server as a hex string, with an optional opacity and a dark-theme hex.
 */
data class Color2(
    val hex: String,
    val opacity: Float? = null,
    val darkHex: String? = null,
) {

    val lightHex: String get() = hex

    companion object {
        private const val DEFAULT_HEX = "#000000"

        fun defaultColor(): Color2 = Color2(DEFAULT_HEX)
    }
}
