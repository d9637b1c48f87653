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
            // Despite its name, this has no padding but keeps an 8dp gap between items.
            val zero =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(0.dp),
                    verticalSpacing = 8.0.dp,
                )

            val spaced =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    verticalSpacing = 8.0.dp,
                )

            val wideThree =
                ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(horizontal = 48.dp),
                    verticalSpacing = 16.0.dp,
                )

            // Only the normal width class gets horizontal padding: 20dp for one column, and 48dp
            // with a 16dp gap for two columns. Compact, wide and wideLarge all use zero.
            ListItemSpacingConfiguration(
                oneColumn =
                    ListItemSpacingConfiguration.WidthClassSpacing(
                        compact = zero,
                        normal = spaced,
                        wide = zero,
                        wideLarge = zero,
                    ),
                twoColumn =
                    ListItemSpacingConfiguration.WidthClassSpacing(
                        compact = zero,
                        normal = wideThree,
                        wide = zero,
                        wideLarge = zero,
                    ),
            )
        }
}
