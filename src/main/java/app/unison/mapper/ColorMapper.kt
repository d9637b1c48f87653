/*
 * Converts a raw hex color into the app's color, keeping opacity.
 */
package app.unison.mapper

import app.content.Color2
import com.evtetec.api.unison.raw.HexColor

internal fun HexColor.toColor() = Color2(
    hex = b(),
    opacity = a()
)
