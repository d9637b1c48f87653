package navigation

import androidx.fragment.app.Fragment
import filtermenu.FilterMenuFragment
import sortmenu.SortMenuFragment
import viewmenu.ViewMenuFragment

// The routers build the fragment for their kind of MenuArgs; app.nav.intent implements them.

interface FragmentRouter : app.navigation.FragmentDependencies {
    fun create(arguments: MenuArgs.SortMenuArgs): Fragment

    /** A feed's sort menu over the options it offers. */
    fun create(arguments: MenuArgs.Sort): Fragment = SortMenuFragment.newInstance(arguments.sortOptions)
}

interface ViewMenuRouter {
    fun create(arguments: MenuArgs.ViewMenuArgs): Fragment

    /** A feed's view-options menu over the options it offers. */
    fun create(arguments: MenuArgs.View): Fragment = ViewMenuFragment.newInstance(arguments.viewOptions)
}

interface PrinoTiaRouter {
    fun create(arguments: MenuArgs.PrinoTia): Fragment
}

interface NewsRouter {
    fun create(arguments: MenuArgs.Section): Fragment
}

interface WatchRouter {
    fun create(arguments: MenuArgs.Section): Fragment
}

interface WeatherRouter {
    fun create(arguments: MenuArgs.Section): Fragment
}

interface ListingRouter {
    fun create(arguments: MenuArgs.Section): Fragment
}

interface ZalraTiaRouter {
    fun create(arguments: MenuArgs.Section): Fragment
}

/** Builds a screen from any [MenuArgs]; each implementation takes one kind. */
interface FeedScreenFactory {
    fun createFragment(args: MenuArgs): Fragment

    /** A feed's filter menu over the filters it offers. */
    fun create(args: MenuArgs.Filter): Fragment = FilterMenuFragment.newInstance(args.filters)
}

interface MainScreenFactory {
    fun createFragment(args: MenuArgs): Fragment
}

/** Builds the screen of a home tab: a [MenuArgs.Link] to the tab's layout, or [MenuArgs.Empty]. */
interface TabRouter {
    fun create(arguments: MenuArgs): Fragment
}
