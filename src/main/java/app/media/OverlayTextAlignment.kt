/*
 * Turns an alignment string into Leading or Center text alignment for overlays.
 */
package app.media

sealed class OverlayTextAlignment {

    data object Leading : OverlayTextAlignment()

    data object Center : OverlayTextAlignment()

    companion object {
        /**
         * Null or any unmatched string, including "Center" in capitals, gives Leading.
         */
        fun fromString(alignment: String?) =
            when (alignment) {
                "leading" -> Leading
                "center" -> Center
                else -> Leading
            }
    }
}
