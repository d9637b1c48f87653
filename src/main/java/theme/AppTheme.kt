package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ApplicationTheme
import app.theme.ProvideTheme
import app.theme2.NodeHeaderLogoStyle
import tabstyle.TabStyle

/**
 * The theme of an entity page, read while it composes: the style of its tab row, its colours,
 * shapes and the sizes of its app bar. The [AppTheme] function sets it for a page in the light or
 * dark [AppTheme.Style]; outside it the light values apply.
 */
object AppTheme {
    val current: Values
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTheme.current

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = current.colors

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = current.shapes

    val dimens: Dimens
        @Composable
        @ReadOnlyComposable
        get() = current.dimens

    @Composable
    @ReadOnlyComposable
    fun styles(): Styles = current.styles

    /** The headers of the themed (dark and light blue) node sections. */
    val coreComponent: ThemeHeaders
        @Composable
        @ReadOnlyComposable
        get() = current.coreComponent

    /** Light or dark. */
    enum class Style { LIGHT, DARK }

    data class Values(
        val styles: Styles = Styles(),
        val colors: Colors = Colors.from(lightColorScheme()),
        val shapes: Shapes = Shapes(),
        val dimens: Dimens = Dimens(),
        val coreComponent: ThemeHeaders = ThemeHeaders(),
    ) {
        val tabStyle: TabStyle get() = styles.components.tabStyle
    }

    data class Styles(val components: Components = Components())

    data class Components(val tabStyle: TabStyle = TabStyle.Default)

    /** The page's [surface] and the [palette] of its app bar. */
    data class Colors(val surface: Surface, val palette: Palette) {
        companion object {
            fun from(scheme: ColorScheme) = Colors(
                surface = Surface(base = scheme.surface),
                palette = Palette(surface = scheme.surface, icon = scheme.onSurface),
            )
        }
    }

    data class Surface(val base: Color)

    /** The app bar's background ([surface]) and the colour of its icons. */
    data class Palette(val surface: Color, val icon: Color)

    /** The [large] shapes; [CornerShapes.top] rounds only the top corners (null: square). */
    data class Shapes(val large: CornerShapes = CornerShapes(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)))

    data class CornerShapes(val top: Shape?)

    data class ThemeHeaders(
        val dark: ThemeHeader = ThemeHeader(),
        val lightBlue: ThemeHeader = ThemeHeader(),
    )

    /**
     * A themed section header: its title's [textStyle] ([lightBlueTextStyle] for a child section),
     * its [padding] ([childPadding] for a child section) and the style of the logo beside it.
     */
    data class ThemeHeader(
        val logoStyle: NodeHeaderLogoStyle = NodeHeaderLogoStyle(height = 24.dp, width = 24.dp, horizontalPadding = 8.dp),
        val textStyle: TextStyle = Typography().titleLarge,
        val lightBlueTextStyle: TextStyle = Typography().titleMedium,
        val padding: PaddingValues = PaddingValues(16.dp),
        val childPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    )

    data class Dimens(val appBar: AppBarDimens = AppBarDimens())

    /** The height of the app bar's row and the padding and size of its navigation icon. */
    data class AppBarDimens(
        val rowHeight: Dp = 56.dp,
        val navigationIconPadding: Dp = 8.dp,
        val navigationIconSize: Dp = 40.dp,
    )
}

val LocalAppTheme = staticCompositionLocalOf { AppTheme.Values() }

/**
 * Sets the entity page theme for [content] in the [style] asked for, and the [applicationTheme]
 * that the app's buttons read.
 */
@Composable
fun AppTheme(applicationTheme: ApplicationTheme, style: AppTheme.Style, content: @Composable () -> Unit) {
    val scheme = if (style == AppTheme.Style.DARK) darkColorScheme() else lightColorScheme()
    val values = LocalAppTheme.current.copy(colors = AppTheme.Colors.from(scheme))
    CompositionLocalProvider(LocalAppTheme provides values) {
        applicationTheme.ProvideTheme(content)
    }
}
