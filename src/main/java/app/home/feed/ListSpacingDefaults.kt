/*
 * Holds one spacing configuration, built once when the object is first used, inside a run block
 * whose last expression becomes defaultSpacing. Both feed spacing factories return this instance
 * as their fallback.
 */
package app.home.feed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import listspacing.ListItemSpacingConfiguration

object ListSpacingDefaults {
    /**
     * The default spacing configuration.
     */
    val defaultSpacing: ListItemSpacingConfiguration =
        run {
            // Despite its name, zero keeps an 8dp gap between items; only its padding is 0dp.
            val zero =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(0.dp),
                    verticalSpacing = 8.0.dp,
                )

            // This pads only left and right, not top or bottom, and keeps the same 8dp gap as
            // zero.
            val spaced =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    verticalSpacing = 8.0.dp,
                )

            // This is the regular-width counterpart of spaced, with the gap doubled to 16dp.
            val wideThree =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(horizontal = 48.dp),
                    verticalSpacing = 16.0.dp,
                )

            // Only horizontal lists get horizontal padding: 20dp in compact windows, and 48dp with
            // a 16dp gap in wider ones. Vertical lists, grids and carousels all use zero.
            ListItemSpacingConfiguration(
                compact =
                    ListItemSpacingConfiguration.SizeClassSpacing(
                        verticalSpacing = zero,
                        horizontalSpacing = spaced,
                        gridSpacing = zero,
                        carouselSpacing = zero,
                    ),
                regular =
                    ListItemSpacingConfiguration.SizeClassSpacing(
                        verticalSpacing = zero,
                        horizontalSpacing = wideThree,
                        gridSpacing = zero,
                        carouselSpacing = zero,
                    ),
            )
        }
}
