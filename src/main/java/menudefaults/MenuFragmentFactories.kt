package menudefaults

import androidx.fragment.app.Fragment
import navigation.FeedScreenFactory
import navigation.FragmentRouter
import navigation.MenuArgs
import navigation.ViewMenuRouter

/**
 * The menu factories of a feed that offers no filter, sort or view menu. A feed whose sections
 * carry those menu buttons supplies its own factories; asking these for a menu is an error.
 */
class DefaultFilterMenuFragmentFactory : FeedScreenFactory {
    override fun createFragment(args: MenuArgs): Fragment =
        throw IllegalStateException("This feed has no filter menu: $args")
}

class DefaultSortMenuFragmentFactory : FragmentRouter {
    override fun create(arguments: MenuArgs.SortMenuArgs): Fragment =
        throw IllegalStateException("This feed has no sort menu: $arguments")
}

class DefaultViewMenuFragmentFactory : ViewMenuRouter {
    override fun create(arguments: MenuArgs.ViewMenuArgs): Fragment =
        throw IllegalStateException("This feed has no view menu: $arguments")
}
