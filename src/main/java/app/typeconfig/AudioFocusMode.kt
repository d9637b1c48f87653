package app.typeconfig

import androidx.compose.ui.graphics.Color
import theme.ColorTokens
import theme.PrismColorPalette

/** The Prism palettes the graph module hands on; [tabs] is the tab screens' palette, from the app's palette. */
object AudioFocusMode {
    @JvmField
    val tabs: PrismColorPalette = with(ColorTokens.Default) {
        PrismColorPalette(
            primaryColor = teal600, secondaryColor = grey800, alternateColor = borders,
            background = white, backgroundColor = white, primaryBackground = white, secondaryBackground = cardGrey100,
            gradientStartColor = Color.Transparent, gradientEndColor = cardGrey100,
            primaryText = grey800, secondaryText = disable, accent = teal600, accentText = white,
            platformBright = white, platformDark = tabUnselectedBackground,
        )
    }
}
