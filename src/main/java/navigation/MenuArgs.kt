package navigation

import android.os.Bundle
import app.content.FilterOption2
import app.content.SortOption2
import app.content.ViewOptionSource.ViewOption

/**
 * What a router needs to build the fragment of a menu or a screen; each router takes its own kind.
 */
sealed class MenuArgs {

    /** A home section (news, watch, weather, listing ...) by its id and title. */
    data class Section(val sectionId: String, val title: String) : MenuArgs()

    /** A component feed: its content label and component id, with the extra fragment arguments. */
    data class PrinoTia(val contentLabel: String, val compId: String, val args: Bundle?) : MenuArgs()

    /** The sort menu of a component. */
    data class SortMenuArgs(val compId: String) : MenuArgs()

    /** The view-options menu of a component. */
    data class ViewMenuArgs(val compId: String) : MenuArgs()

    /** The filter menu for a filter. */
    data class FilterMenuArgs(val filter: String) : MenuArgs()

    /** The filter menu of a feed, over its [filters]. */
    data class Filter(val filters: List<FilterOption2>) : MenuArgs()

    /** The sort menu of a feed, over its [sortOptions]. */
    data class Sort(val sortOptions: List<SortOption2>) : MenuArgs()

    /** The view-options menu of a feed, over its [viewOptions]. */
    data class View(val viewOptions: List<ViewOption>) : MenuArgs()

    /** A screen addressed by its link (a layout or feed address, or a literal such as "search"). */
    data class Link(val url: String) : MenuArgs()

    /** A screen that takes no arguments. */
    data object Empty : MenuArgs()

    /** The main screen; it takes no arguments. */
    data object MainMenuArgs : MenuArgs()
}
