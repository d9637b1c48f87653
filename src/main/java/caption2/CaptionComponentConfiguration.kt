/*
 * Groups a caption's view, style, truncation and presentation settings into one value; every part
 * is required, since none has a default.
 */
package caption2

import app.config.ViewConfiguration

/**
 * Caption configuration composition.
 */
data class CaptionComponentConfiguration(
    val viewConfiguration: ViewConfiguration,
    val styleConfiguration: CaptionStyleConfiguration,
    val truncationConfiguration: CaptionTruncationConfiguration,
    val presentationConfiguration: CaptionPresentationConfiguration
) {
    /**
     * Prints each of the four parts by name, in declaration order.
     */
    override fun toString() = "CaptionComponentConfiguration(" +
        "viewConfiguration=$viewConfiguration, " +
        "styleConfiguration=$styleConfiguration, " +
        "truncationConfiguration=$truncationConfiguration, " +
        "presentationConfiguration=$presentationConfiguration" +
        ")"
}
