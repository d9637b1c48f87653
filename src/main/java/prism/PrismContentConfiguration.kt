package prism

import android.os.Parcelable
import contentconfig.ListConfiguration
import kotlinx.parcelize.Parcelize

/**
 * How a feed section presents its components: the list [layout], the [spacing] between items and
 * which way the list runs ([listConfiguration], where a group gives one). Passed to a section feed in its arguments bundle.
 */
@Parcelize
data class PrismContentConfiguration(
    val layout: LayoutConfiguration = LayoutConfiguration(),
    val spacing: Spacing? = null,
    val listConfiguration: ListConfiguration? = null,
) : Parcelable {

    /**
     * The [gutter] between items, in dp; null keeps the list's own spacing.
     */
    @Parcelize
    data class Spacing(val gutter: Float? = null) : Parcelable
}
