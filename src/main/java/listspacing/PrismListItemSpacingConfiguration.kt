/*
 * Holds list-item spacing values for two window-width buckets and picks between them during
 * composition. Each getter reads the current width class from LocalWindowWidthSizeClass and
 * returns the compact set's value only for Compact, and the regular set's value otherwise. The
 * secondary constructors copy one or two Spacing values into all four slots of each set.
 */
package listspacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import windowsize.LocalWindowWidthSizeClass

data class PrismListItemSpacingConfiguration(
    val compact: ForWindowWidthSizeClass,
    val regular: ForWindowWidthSizeClass
) {
    /**
     * Uses the same Spacing for both width buckets, so the width class never changes the result.
     */
    constructor(all: Spacing) : this(
        ForWindowWidthSizeClass(all, all, all, all), ForWindowWidthSizeClass(
            all,
            all, all, all
        )
    )

    /**
     * For example, passing A and B makes every getter return A on Compact windows and B on Medium
     * or Expanded ones.
     */
    constructor(compact: Spacing, regular: Spacing) : this(
        ForWindowWidthSizeClass(compact, compact, compact, compact), ForWindowWidthSizeClass(
            regular,
            regular, regular, regular
        )
    )

    @Composable
    fun carouselSpacing(): Spacing {
        val windowSizeClass = LocalWindowWidthSizeClass.current
        // Only Compact selects compact, while Medium, Expanded or any other class falls through to
        // regular.
        return when (windowSizeClass) {
            WindowWidthSizeClass.Compact -> compact.carouselSpacing
            else -> regular.carouselSpacing
        }
    }

    @Composable
    fun gridSpacing(): Spacing {
        val windowSizeClass = LocalWindowWidthSizeClass.current
        return when (windowSizeClass) {
            WindowWidthSizeClass.Compact -> compact.gridSpacing
            else -> regular.gridSpacing
        }
    }

    @Composable
    fun horizontalSpacing(): Spacing {
        val windowSizeClass = LocalWindowWidthSizeClass.current
        return when (windowSizeClass) {
            WindowWidthSizeClass.Compact -> compact.horizontalSpacing
            else -> regular.horizontalSpacing
        }
    }

    @Composable
    fun verticalSpacing(): Spacing {
        val windowSizeClass = LocalWindowWidthSizeClass.current
        return when (windowSizeClass) {
            WindowWidthSizeClass.Compact -> compact.verticalSpacing
            else -> regular.verticalSpacing
        }
    }

    data class ForWindowWidthSizeClass(
        val verticalSpacing: Spacing,
        val horizontalSpacing: Spacing,
        val gridSpacing: Spacing,
        val carouselSpacing: Spacing
    )

    /**
     * Pairs the padding for a list's content with a single Dp gutter value.
     */
    data class Spacing(
        val contentPadding: PaddingValues,
        val gutters: Dp,
    )
}
