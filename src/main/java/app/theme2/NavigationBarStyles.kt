package app.theme2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.style.TextDecoration
import designsystem.TextStyleHolder

// The code gives no values: Material 3's baseline type scale, from the largest heading level down.
private val materialTypography = Typography()

/** The text styles of the heading levels, and how links in a heading are set off. */
data class NavigationBarStyles(
    val title1: TextStyleHolder = TextStyleHolder(style = materialTypography.headlineLarge),
    val title2: TextStyleHolder = TextStyleHolder(style = materialTypography.headlineMedium),
    val title3: TextStyleHolder = TextStyleHolder(style = materialTypography.headlineSmall),
    val headline: TextStyleHolder = TextStyleHolder(style = materialTypography.titleLarge),
    val subHeadline: TextStyleHolder = TextStyleHolder(style = materialTypography.titleMedium),
    val linkStyle: TextDecorationStyles = TextDecorationStyles(decoration = TextDecoration.Underline),
)
