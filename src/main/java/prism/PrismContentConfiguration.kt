package prism

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a feed section presents its components: the list [layout] and the [spacing] between items.
 * Passed to a section feed in its arguments bundle.
 */
@Parcelize
data class PrismContentConfiguration(
    val layout: LayoutConfiguration = LayoutConfiguration(),
    val spacing: Spacing? = null,
) : Parcelable {

    /**
     * The [gutter] between items, in dp; null keeps the list's own spacing.
     */
    @Parcelize
    data class Spacing(val gutter: Float? = null) : Parcelable
}
