/*
 * Groups overlay text with its placement and alignment; the action title is optional.
 */
package app.media

data class MediaOverlayContent(
    val title: String,
    val subtitle: String,
    val overlayPosition: OverlayPosition,
    val overlayTextAlignment: OverlayTextAlignment,
    val actionTitle: String? = null,
)
