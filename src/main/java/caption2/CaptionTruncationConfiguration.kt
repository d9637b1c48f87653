package caption2

/**
 * Truncation configuration for captions.
 */
sealed class CaptionTruncationConfiguration {
    companion object

    /**
     * Truncation enabled with specified line limit.
     */
    data class LineLimited(val lineCount: Int) : CaptionTruncationConfiguration() {
        /**
         * Prints as "Enabled"; LineLimited(-1) prints its raw count while getMaxLines() gives 3,
         * and LineLimited(5) gives 5.
         */
        override fun toString() = "Enabled(lineCount=$lineCount)"
    }

    /**
     * Maximum lines before the text is truncated; falls back to 3 when the line count is not positive.
     */
    fun getMaxLines(): Int = when (val model = this) {
        is LineLimited -> if (model.lineCount > 0) model.lineCount else 3
    }
}
