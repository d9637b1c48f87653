package typography

import androidx.compose.ui.text.TextStyle

/**
 * A theme's scale of text styles, from [headline] to [label]. The card stacks' styles
 * ([TypographyTokens]) are taken from it.
 */
interface Typography : TypographyTokens {
    val headline: TextStyle
    val title: TextStyle
    val subtitle: TextStyle
    val body: TextStyle
    val caption: TextStyle
    val label: TextStyle

    override val textStyle: TextStyle get() = body
    override val headerStyle: TextStyle get() = headline
    override val titleStyle: TextStyle get() = title
    override val inlineTitleStyle: TextStyle get() = subtitle
    override val immersiveTitleStyle: TextStyle get() = headline
    override val primaryStyle: TextStyle get() = label
    override val secondaryStyle: TextStyle get() = caption

    override fun tabText(): TextStyle = label

    override fun popupText(): TextStyle = body
}
