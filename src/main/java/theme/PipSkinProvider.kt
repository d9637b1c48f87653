package theme

/**
 * Makes the [Skin] of one player screen (its [name]) from the theme's parts: the colour schemes of
 * the player, its overflow menu and its sticky (mini) form, the text styles and the shapes.
 */
interface PipSkinProvider {
    val name: String

    fun createSkin(
        colorScheme: ColorScheme,
        overflowColorScheme: OverflowColorScheme,
        stickyColorScheme: StickyColorScheme,
        textStyles: TextStyles,
        shapes: Shapes
    ): Skin
}
