package layout

import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import tabstyle.TabColors
import tabstyles.TabRowStyles

/**
 * The colours an entity layout is drawn in ([colors]), and those of its named variants ([variants],
 * e.g. a dark one), set for a page with theme.ApplyTheme and read there through [Theme.colors];
 * the spacing of its tab rows: [tabRowStyles] the base, [homeTabRowStyles] the home screen's row
 * and [secondaryTabRowStyles] the rows below it.
 */
data class Theme(
    val colors: Colors = Colors(),
    val variants: Map<Any, Colors> = emptyMap(),
    val tabRowStyles: TabRowStyles = TabRowStyles(),
    val homeTabRowStyles: TabRowStyles = tabRowStyles,
    val secondaryTabRowStyles: TabRowStyles = tabRowStyles,
) {
    /** The colours of the layout's tab row ([tabs]). */
    data class Colors(val tabs: TabColors = defaultTabColors)

    /** Whether a layout screen shows its top bar. */
    enum class TopBarMode { SHOW, HIDE }

    companion object {
        /** The colours of the layout theme applied around the caller. */
        val colors: Colors
            @Composable
            @ReadOnlyComposable
            get() = LocalLayoutColors.current

        val HIDE = TopBarMode.HIDE
    }
}

private val baseline = lightColorScheme()

private val defaultTabColors = TabColors(
    background = baseline.surface,
    selectedContentColor = baseline.primary,
    unselectedContentColor = baseline.onSurfaceVariant,
    indicatorColor = baseline.primary,
    dividerColor = baseline.outlineVariant,
)

/** The layout colours that theme.ApplyTheme sets; the default colours where none is applied. */
val LocalLayoutColors = staticCompositionLocalOf { Theme.Colors() }
