package app.ui.modules

import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** A text token: the style it hands out. */
class TextToken(private val style: TextStyle) {
    fun style(): TextStyle = style
}

/** The condensed inline card's texts: its title, its metadata and the metadata's emphasized first item. */
class CondensedInlineCardTypography(
    private val title: TextToken = TextToken(Typography().titleMedium),
    private val metadata: TextStyle = Typography().labelMedium,
) {
    fun title(): TextToken = title
    fun metadata(): TextStyle = metadata
    fun emphasizedMetadata(): TextStyle = metadata.copy(fontWeight = FontWeight.Bold)
}

/** The condensed inline card's colours: its title's and its metadata's. */
class CondensedInlineCardColors(
    private val title: Color = lightColorScheme().onSurface,
    private val metadata: Color = lightColorScheme().onSurfaceVariant,
) {
    fun title(): Color = title
    fun metadata(): Color = metadata
}
