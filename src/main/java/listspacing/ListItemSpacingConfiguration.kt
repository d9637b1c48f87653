package listspacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

/**
 * Spacing of the items of a card list: one [Spacing] per list layout (vertical, horizontal, grid,
 * carousel), for compact windows and for wider ones. The window width in effect when a spacing is
 * read picks the set.
 */
data class ListItemSpacingConfiguration(
    val compact: SizeClassSpacing,
    val regular: SizeClassSpacing,
) {
    /**
     * Each width class uses its one spacing for all four layouts.
     */
    constructor(baseSpacing: Spacing, widthClassSpacing: Spacing) : this(
        SizeClassSpacing(baseSpacing),
        SizeClassSpacing(widthClassSpacing),
    )

    /** One [spacing] for every layout and window width. */
    constructor(spacing: Spacing) : this(spacing, spacing)

    /**
     * The set for the current window: compact below 600dp of width (the compact width class),
     * regular from there on. Reads the composition's configuration, so callers recompose when the
     * width changes.
     */
    @Composable
    fun current(): SizeClassSpacing =
        if (LocalConfiguration.current.screenWidthDp < COMPACT_WIDTH_DP) compact else regular

    /** The spacing of a vertical list in the current window. */
    @Composable
    fun currentSpacing(): Spacing = current().verticalSpacing

    @Composable
    fun verticalSpacing(): Spacing = current().verticalSpacing

    @Composable
    fun horizontalSpacing(): Spacing = current().horizontalSpacing

    @Composable
    fun gridSpacing(): Spacing = current().gridSpacing

    @Composable
    fun carouselSpacing(): Spacing = current().carouselSpacing

    /**
     * Positional order is vertical, horizontal, grid, carousel.
     */
    data class SizeClassSpacing(
        val verticalSpacing: Spacing,
        val horizontalSpacing: Spacing,
        val gridSpacing: Spacing,
        val carouselSpacing: Spacing,
    ) {
        constructor(all: Spacing) : this(all, all, all, all)
    }

    /**
     * Padding around the list content and the gap between two items.
     */
    data class Spacing(
        val contentPadding: PaddingValues,
        val verticalSpacing: Dp,
    )

    private companion object {
        const val COMPACT_WIDTH_DP = 600
    }
}
