package typography

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The text styles of the card stacks (inline, immersive, promotional and stacked cards) for one
 * window size, and the home screen's tab labels and popup text. [app.ui.modules.ThemeConfiguration]
 * holds a compact and a regular set. The type scale below (display to label, and the overline)
 * builds the component styles of a theme (ui.theme.CompactTypography); a token set that gives none
 * has Material 3's baseline scale.
 */
interface TypographyTokens {
    val textStyle: TextStyle
    val headerStyle: TextStyle
    val titleStyle: TextStyle
    val inlineTitleStyle: TextStyle
    val immersiveTitleStyle: TextStyle
    val primaryStyle: TextStyle
    val secondaryStyle: TextStyle

    fun tabText(): TextStyle

    fun popupText(): TextStyle

    val displayLarge: TextStyle get() = baseline.displayLarge
    val displayMedium: TextStyle get() = baseline.displayMedium
    val displaySmall: TextStyle get() = baseline.displaySmall
    val headlineLarge: TextStyle get() = baseline.headlineLarge
    val headlineMedium: TextStyle get() = baseline.headlineMedium
    val headlineSmall: TextStyle get() = baseline.headlineSmall
    val titleLarge: TextStyle get() = baseline.titleLarge
    val titleMedium: TextStyle get() = baseline.titleMedium
    val titleSmall: TextStyle get() = baseline.titleSmall
    val bodyLarge: TextStyle get() = baseline.bodyLarge
    val bodyMedium: TextStyle get() = baseline.bodyMedium
    val bodySmall: TextStyle get() = baseline.bodySmall
    val labelLarge: TextStyle get() = baseline.labelLarge
    val labelMedium: TextStyle get() = baseline.labelMedium
    val labelSmall: TextStyle get() = baseline.labelSmall

    // The small capitals line above a title: label small, widely spaced.
    val overline: TextStyle get() = baseline.labelSmall.copy(letterSpacing = 1.5.sp)
}

private val baseline = Typography()
