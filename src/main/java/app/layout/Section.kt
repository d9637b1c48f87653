package app.layout

import android.os.Parcelable
import app.content.DisplayOption2
import app.content.FilterOption
import app.content.Updates2
import app.content.ViewOptionSource
import app.source.ComponentSource
import kotlinx.parcelize.Parcelize
import prism.PrismContentConfiguration
import section.Sort

/**
 * One section of a page layout: its [id] and [title], where its components come from
 * ([dataSource]), the live updates it subscribes to, the buttons over it ([actionBar]) and, when
 * the section overrides the page's default, how its components are presented.
 */
@Parcelize
data class Section(
    val id: String,
    val title: String,
    val dataSource: ComponentSource,
    val updates: List<Updates2> = emptyList(),
    val actionBar: ActionBar2 = ActionBar2(emptyList()),
    val contentConfiguration: PrismContentConfiguration? = null,
) : Parcelable {

    /**
     * The buttons over a section (filter, sort, view options, links, list or grid).
     */
    @Parcelize
    data class ActionBar2(val items: List<Item>) : Parcelable {

        /**
         * One button: its [id], the [url] it acts on, its [title], [type] and [icon], and the
         * analytics sent when it is used.
         */
        abstract class Item : Parcelable {
            abstract val id: String
            abstract val url: String?
            abstract val title: String?
            abstract val type: String?
            abstract val icon: String?
            abstract val analytics: Map<String, String>?

            /**
             * Sorting: the section's [sort] choices.
             */
            @Parcelize
            data class SortItem(
                override val id: String,
                override val url: String?,
                override val title: String?,
                override val type: String?,
                override val icon: String?,
                override val analytics: Map<String, String>?,
                val sort: Sort,
            ) : Item()

            /**
             * A link to [url]; [enabled] unless the server turned it off.
             */
            @Parcelize
            data class DirectItem(
                override val id: String,
                override val url: String?,
                override val title: String?,
                override val type: String?,
                override val icon: String?,
                override val analytics: Map<String, String>?,
                val enabled: Boolean,
            ) : Item()

            /**
             * Filtering: the [filters] the section's content can be narrowed by.
             */
            @Parcelize
            data class FilterItem(
                override val id: String,
                override val url: String?,
                override val title: String?,
                override val type: String?,
                override val icon: String?,
                override val analytics: Map<String, String>?,
                val filters: List<FilterOption>,
            ) : Item()

            /**
             * View options: the option sets ([options]) the section can switch between.
             */
            @Parcelize
            data class ViewOptionItem(
                override val id: String,
                override val url: String?,
                override val title: String?,
                override val type: String?,
                override val icon: String?,
                override val analytics: Map<String, String>?,
                val options: List<ViewOptionSource>,
            ) : Item()

            /**
             * List or grid: the section's [displayOption].
             */
            @Parcelize
            data class DisplayOptionItem(
                override val id: String,
                override val url: String?,
                override val title: String?,
                override val type: String?,
                override val icon: String?,
                override val analytics: Map<String, String>?,
                val displayOption: DisplayOption2,
            ) : Item()
        }
    }
}
