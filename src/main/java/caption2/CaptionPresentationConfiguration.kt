package caption2

/**
 * Presentation configuration for captions.
 */
sealed class CaptionPresentationConfiguration {
    /**
     * Inline rendering; [allowsCollapsing] tells whether the text may be collapsed.
     */
    data class Inline2(val allowsCollapsing: Boolean) : CaptionPresentationConfiguration() {
        /**
         * Prints as "Inline", without the 2, so log text differs from the class name.
         */
        override fun toString() = "Inline(allowsCollapsing=$allowsCollapsing)"
    }
}
