package app.ui.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's spaces between the parts of a screen. */
object Spacing {
    val scheme: Scheme = Scheme()

    class Scheme(private val footer: Footer = Footer()) {
        fun getFooter(): Footer = footer
    }

    /** The space above a feed section's footer. */
    class Footer(private val topPadding: Dp = 16.dp) {
        fun getTopPadding(): Dp = topPadding
    }
}
