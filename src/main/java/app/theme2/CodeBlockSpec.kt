package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colours of the text laid over an immersive card's image: its media badge, title, secondary
 * text and metadata, the gradient under them and the badge's accent.
 */
data class CodeBlockSpec(
    val badgeText: Color = Color.White,
    val titleText: Color = Color.White,
    val secondaryText: Color = Color.White.copy(alpha = 0.85f),
    val metadataText: Color = Color.White.copy(alpha = 0.7f),
    val gradient: Color = Color.Black.copy(alpha = 0.7f),
    val accent: Color = Color.White,
)
