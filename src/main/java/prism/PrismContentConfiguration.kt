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
     * How a group lays out its inner list: a grid where [layout] has columns, scrolling sideways
     * where [listConfiguration] runs horizontally.
     */
    val style: layouts.ListType
        get() {
            val sizing = if (listConfiguration?.listType == ListConfiguration.ListType.HORIZONTAL) {
                layouts.ListType.ListSizing.HORIZONTAL
            } else {
                layouts.ListType.ListSizing.VERTICAL
            }
            return if (layout.listType == ListType.Grid) layouts.ListType.Grid(sizing) else layouts.ListType.List(sizing)
        }

    /**
     * The [gutter] between items, in dp; null keeps the list's own spacing.
     */
    @Parcelize
    data class Spacing(val gutter: Float? = null) : Parcelable
}
