/*
 * Supplies the extended player skin under a fixed name; createSkin ignores every colour scheme,
 * text style and shape passed in and always returns a skin with no color.
 */
package extendedplayer

import theme.ColorScheme
import theme.OverflowColorScheme
import theme.PipSkinProvider
import theme.Shapes
import theme.StickyColorScheme
import theme.TextStyles

object ExtendedPlayerSkinProvider : PipSkinProvider {
  override val name: String
    get() = "extendedPlayerSkin"

  override fun createSkin(
    colorScheme: ColorScheme,
    overflowColorScheme: OverflowColorScheme,
    stickyColorScheme: StickyColorScheme,
    textStyles: TextStyles,
    shapes: Shapes
  ): ExtendedPlayerSkin = ExtendedPlayerSkin()
}
