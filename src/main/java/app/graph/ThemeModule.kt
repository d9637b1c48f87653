/*
 * Supplies the theme objects for the dependency graph: typography, color schemes, a composable
 * theme wrapper, an appearance provider and player skins. Several providers take an
 * unifiedThemeEnabled flag and pick either the unified or the local variant of a resource. The
 * unified compact typography is an input to the unified regular typography, and provideTheme takes
 * both, so the compact one has to be built first. Each typography provider creates a new instance
 * per call.
 */
package app.graph

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import app.ui.modules.ApplicationTheme
import app.ui.modules.ThemeColors
import app.ui.modules.ThemeConfiguration
import appearance.AppearanceProvider
import designsystem.PlayerSkinTheme
import designsystem.PlayerSkinThemeConfiguration
import designsystem.TextStyles
import designsystem.custom
import extendedplayer.ExtendedPlayerSkin
import extendedplayer.ExtendedPlayerSkinProvider
import localscheme.LocalColorScheme
import localtheme.LocalColors
import localtheme.LocalTypographyCompact
import localtheme.LocalTypographyRegular
import skincolors.SkinColorScheme
import themeappearance.DefaultAppearanceProvider
import themeconfig.ColorScheme
import themeconfig.CustomTheme
import tokens.ColorTokens
import typography.Typography
import unifiedscheme.UnifiedColorAdapter
import unifiedscheme.UnifiedColorScheme
import unifiedtheme.UnifiedLocalColors
import unifiedtheme.UnifiedLocalTypographyCompact
import unifiedtheme.UnifiedLocalTypographyRegular

/**
 * Provides theme related dependencies.
 */
class ThemeModule {
    /**
     * Always uses UnifiedLocalColors, with no flag involved; only the two typography objects come
     * from the caller.
     */
    fun provideTheme(
        unifiedLocalTypographyCompact: UnifiedLocalTypographyCompact,
        unifiedLocalTypographyRegular: UnifiedLocalTypographyRegular
    ): ThemeConfiguration {
        val colors = UnifiedLocalColors
        return ThemeConfiguration(colors, unifiedLocalTypographyCompact, unifiedLocalTypographyRegular)
    }

    /** Provides compact text styles; the local typography is used unless the unified theme is enabled. */
    fun provideLocalTypography(
        unifiedThemeEnabled: Boolean,
        unifiedLocalTypographyCompact: UnifiedLocalTypographyCompact,
        localTypographyCompact: LocalTypographyCompact
    ): TextStyles = if (unifiedThemeEnabled) {
        // TextStyles is built from six positional arguments, so the order (headline, title,
        // subtitle, body, caption, label) must stay the same in all four constructions here.
        TextStyles(
            unifiedLocalTypographyCompact.headline,
            unifiedLocalTypographyCompact.title,
            unifiedLocalTypographyCompact.subtitle,
            unifiedLocalTypographyCompact.body,
            unifiedLocalTypographyCompact.caption,
            unifiedLocalTypographyCompact.label
        )
    } else {
        TextStyles(
            localTypographyCompact.headline,
            localTypographyCompact.title,
            localTypographyCompact.subtitle,
            localTypographyCompact.body,
            localTypographyCompact.caption,
            localTypographyCompact.label
        )
    }

    /** Provides regular text styles; the local typography is used unless the unified theme is enabled. */
    fun provideRegularTypography(
        unifiedThemeEnabled: Boolean,
        unifiedLocalTypographyRegular: UnifiedLocalTypographyRegular,
        localTypographyRegular: LocalTypographyRegular
    ): TextStyles = if (unifiedThemeEnabled) {
        TextStyles(
            unifiedLocalTypographyRegular.headline,
            unifiedLocalTypographyRegular.title,
            unifiedLocalTypographyRegular.subtitle,
            unifiedLocalTypographyRegular.body,
            unifiedLocalTypographyRegular.caption,
            unifiedLocalTypographyRegular.label
        )
    } else {
        TextStyles(
            localTypographyRegular.headline,
            localTypographyRegular.title,
            localTypographyRegular.subtitle,
            localTypographyRegular.body,
            localTypographyRegular.caption,
            localTypographyRegular.label
        )
    }

    /**
     * In the unified branch, surface, background and accent are wrapped in UnifiedColorAdapter
     * while primary and secondary are passed as they are. In the local branch, all five
     * LocalColorScheme values are passed unwrapped.
     */
    fun provideColorScheme(
        unifiedThemeEnabled: Boolean
    ): ColorScheme {
        return if (unifiedThemeEnabled) {
            ColorScheme(
                UnifiedColorScheme.primary,
                UnifiedColorScheme.secondary,
                UnifiedColorAdapter(UnifiedColorScheme.surface),
                UnifiedColorAdapter(UnifiedColorScheme.background),
                UnifiedColorAdapter(UnifiedColorScheme.accent)
            )
        } else {
            ColorScheme(
                LocalColorScheme.primary,
                LocalColorScheme.secondary,
                LocalColorScheme.surface,
                LocalColorScheme.background,
                LocalColorScheme.accent
            )
        }
    }

    /** Wraps the content in the application theme and the player skin theme. */
    fun provideCustomThemeConfiguration(
        playerSkinThemeConfiguration: PlayerSkinThemeConfiguration
    ): CustomTheme {
        // Built once per call and captured by the lambda below, so every use of the returned
        // CustomTheme shares these SkinColorScheme colors.
        val themeColors = ThemeColors(
            SkinColorScheme.primary,
            SkinColorScheme.secondary,
            SkinColorScheme.surface,
            SkinColorScheme.background,
            SkinColorScheme.accent
        )
        // ApplicationTheme receives useSystemDarkTheme as given, null included. PlayerSkinTheme
        // needs a Boolean, so a null falls back to isSystemInDarkTheme(). For example, null on a
        // device in dark mode gives PlayerSkinTheme true.
        return CustomTheme { useSystemDarkTheme: Boolean?, content: @Composable () -> Unit ->
            ApplicationTheme(themeColors, useSystemDarkTheme) {
                // PlayerSkinTheme is nested inside ApplicationTheme, so content is composed within
                // both.
                PlayerSkinTheme(playerSkinThemeConfiguration, useSystemDarkTheme ?: isSystemInDarkTheme()) {
                    content()
                }
            }
        }
    }

    /**
     * Returns UnifiedLocalColors whatever the unified theme flag is set to.
     */
    fun provideColors(): ColorTokens {
        return UnifiedLocalColors
    }

    /**
     * Only compact typography is chosen here; the regular variants are never returned by this
     * method.
     */
    fun provideTypography(unifiedThemeEnabled: Boolean): Typography {
        return if (unifiedThemeEnabled) {
            UnifiedLocalTypographyCompact()
        } else {
            LocalTypographyCompact()
        }
    }

    /**
     * The flag is passed straight to DefaultAppearanceProvider, which makes the choice itself.
     */
    fun providesAppearanceProvider(unifiedThemeEnabled: Boolean): AppearanceProvider {
        return DefaultAppearanceProvider(unifiedThemeEnabled)
    }

    fun provideLocalCompactTypography(): LocalTypographyCompact = LocalTypographyCompact()

    fun provideLocalRegularTypography(): LocalTypographyRegular = LocalTypographyRegular()

    fun provideUnifiedCompactTypography(): UnifiedLocalTypographyCompact = UnifiedLocalTypographyCompact()

    /**
     * The regular unified typography is built from the compact instance passed in.
     */
    fun provideUnifiedRegularTypography(unifiedLocalTypographyCompact: UnifiedLocalTypographyCompact): UnifiedLocalTypographyRegular =
        UnifiedLocalTypographyRegular(unifiedLocalTypographyCompact)

    /**
     * Returns a one-element set. The flag is captured by the custom block and checked inside it,
     * so the skin color comes from UnifiedLocalColors when it is true and from LocalColors
     * otherwise.
     */
    fun provideCustomThemes(unifiedThemeEnabled: Boolean) =
        setOf(
            ExtendedPlayerSkinProvider.custom {
                if (unifiedThemeEnabled) {
                    ExtendedPlayerSkin(UnifiedLocalColors.skinColor)
                } else {
                    ExtendedPlayerSkin(LocalColors.skinColor)
                }
            }
        )
}
