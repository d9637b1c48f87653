/*
 * Turns a position string into one of three overlay placements, falling back to Top.
 */
package app.media

sealed class OverlayPosition {

    data object Top : OverlayPosition()

    data object Center : OverlayPosition()

    data object Bottom : OverlayPosition()

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Top" or any other unmatched string gives
         * Top.
         */
        fun fromString(position: String?) =
            when (position) {
                "top" -> Top
                "center" -> Center
                "bottom" -> Bottom
                else -> Top
            }
    }
}
