package app.ui

import androidx.compose.ui.graphics.Color

/**
 * The colours of a card's thumbnail: the [background] drawn behind the image while it loads or
 * where it doesn't fill its frame.
 */
data class ThumbnailColorScheme(val background: Color)
