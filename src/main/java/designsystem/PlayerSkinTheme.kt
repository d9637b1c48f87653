package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import theme.ColorScheme
import theme.OverflowColorScheme
import theme.PipSkinProvider
import theme.Shapes
import theme.Skin
import theme.StickyColorScheme

/**
 * What the player screens' skins are made from: the [skinProviders] (one per player screen) and
 * the theme's parts they take, with a colour scheme for the light and for the dark mode.
 */
data class PlayerSkinThemeConfiguration(
    val skinProviders: Set<PipSkinProvider>,
    val lightColorScheme: ColorScheme,
    val darkColorScheme: ColorScheme,
    val overflowColorScheme: OverflowColorScheme,
    val stickyColorScheme: StickyColorScheme,
    val textStyles: TextStyles,
    val shapes: Shapes,
)

/** The skins of the player screens, by the name of their provider. */
val LocalPlayerSkins = staticCompositionLocalOf<Map<String, Skin>> { emptyMap() }

/** Makes each player screen's skin from [configuration], in its dark form when [darkTheme], for [content]. */
@Composable
fun PlayerSkinTheme(configuration: PlayerSkinThemeConfiguration, darkTheme: Boolean, content: @Composable () -> Unit) {
    val skins = remember(configuration, darkTheme) {
        with(configuration) {
            val colorScheme = if (darkTheme) darkColorScheme else lightColorScheme
            skinProviders.associate {
                it.name to it.createSkin(colorScheme, overflowColorScheme, stickyColorScheme, textStyles, shapes)
            }
        }
    }
    CompositionLocalProvider(LocalPlayerSkins provides skins, content = content)
}

/** This provider under its own name, but making the skin that [createSkin] gives, whatever the theme's parts. */
fun PipSkinProvider.custom(createSkin: () -> Skin): PipSkinProvider {
    val providerName = name
    return object : PipSkinProvider {
        override val name: String get() = providerName

        override fun createSkin(
            colorScheme: ColorScheme,
            overflowColorScheme: OverflowColorScheme,
            stickyColorScheme: StickyColorScheme,
            textStyles: TextStyles,
            shapes: Shapes,
        ): Skin = createSkin()
    }
}
