package color

import androidx.compose.ui.graphics.Color
import app.config.toColor
import app.style.ColorStop

/** The colour to draw, or [Color.Unspecified] (the text style's own colour) when none is set. */
fun ColorStop?.toComposeColor(): Color = this?.toColor() ?: Color.Unspecified
