/*
 * Supplies the home screen's Compose styling: colors chosen by dark or light theme, and typography
 * chosen by window width. The override reads the current window size class and delegates to the
 * two-argument overload. The overload remembers the typography keyed on the size class and the
 * whole style keyed on both inputs. A new HomeStyle is therefore built only when the theme or the
 * window size class changes.
 */
package app.di3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.home.HomeComposeViewStyle as HomeStyle
import app.home.HomeStyleProvider
import designsystem.TextStyleHolder
import theme.ColorTokens
import theme.CompactTypography
import theme.RegularTypography
import typography.TypographyTokens
import windowsize.WindowSizeClasses

/**
 * A [HomeStyleProvider] that provides the [HomeStyle] colors and typography
 * matching the current window size class and theme.
 *
 * @property localTypographyCompact the [TypographyTokens] used for compact window widths.
 * @property localTypographyRegular the [TypographyTokens] used for medium and expanded
 * window widths.
 *
 */
class LocalHomeComposeViewStyleProvider(
    private val localTypographyCompact: CompactTypography,
    private val localTypographyRegular: RegularTypography
) : HomeStyleProvider {
    /**
     * Provide a [HomeStyle] with correct font and palette color according to the
     * window size class and the theme.
     *
     * @param isDarkTheme true if the current theme is night, false otherwise.
     *
     * @return the [HomeStyle] corresponding to parameters.
     */
    @Composable
    override fun provideHomeComposeViewStyle(isDarkTheme: Boolean) =
        provideHomeComposeViewStyle(isDarkTheme, WindowSizeClasses.currentWindowSizeClass())

    /**
     * Can be called directly with an explicit size class. Within a composition, the same inputs
     * return the remembered instance instead of a new one.
     */
    @Composable
    fun provideHomeComposeViewStyle(
        isDarkTheme: Boolean, windowSizeClass: WindowSizeClass
    ): HomeStyle {
        // Keyed on the whole WindowSizeClass, so any change in height also recomputes the
        // width-based choice.
        val typographyTokens =
            remember(windowSizeClass) { selectTypography(windowSizeClass.widthSizeClass) }
        // windowSizeClass is among the keys, so the tokens captured here are always the ones
        // remembered for the current size class.
        return remember(isDarkTheme, windowSizeClass) {
            // Dark theme: the navigation bar and container use cardGrey100, the tab uses white and
            // borders, and the popup uses white and teal600.
            if (isDarkTheme) {
                val paddingDim = 12.dp
                with(ColorTokens.Default) {
                    HomeStyle(
                        HomeStyle.NavigationBarStyle(cardGrey100),
                        HomeStyle.TabStyle(
                            typographyTokens.tabText(),
                            Color.Transparent,
                            white,
                            borders
                        ),
                        HomeStyle.HomePopupStyle(
                            white,
                            teal600,
                            TextStyleHolder(
                                typographyTokens.popupText(), padding = PaddingValues(paddingDim)
                            ),
                            RoundedCornerShape(6.dp),
                            PaddingValues(horizontal = 22.dp),
                            paddingDim
                        ),
                        HomeStyle.ComposeContainer(cardGrey100)
                    )
                }
            } else {
                // Light theme: the navigation bar is white, the container is transparent, the tab
                // uses tabUnselectedBackground and grey800, and the popup uses disable and white.
                // Padding, corner radius and inset match the dark branch.
                val paddingDim = 12.dp
                with(ColorTokens.Default) {
                    HomeStyle(
                        HomeStyle.NavigationBarStyle(white),
                        HomeStyle.TabStyle(
                            typographyTokens.tabText(),
                            Color.Transparent,
                            tabUnselectedBackground,
                            grey800
                        ),
                        HomeStyle.HomePopupStyle(
                            disable,
                            white,
                            TextStyleHolder(
                                typographyTokens.popupText(), padding = PaddingValues(paddingDim)
                            ),
                            RoundedCornerShape(6.dp),
                            PaddingValues(horizontal = 22.dp),
                            paddingDim
                        ),
                        HomeStyle.ComposeContainer(Color.Transparent)
                    )
                }
            }
        }
    }

    /**
     * Medium and Expanded widths get the regular tokens. Compact widths, and any other value, fall
     * through to the compact tokens.
     */
    fun selectTypography(widthSizeClass: WindowWidthSizeClass): TypographyTokens {
        return if (widthSizeClass == WindowWidthSizeClass.Medium
            || widthSizeClass == WindowWidthSizeClass.Expanded
        ) localTypographyRegular else localTypographyCompact
    }
}
