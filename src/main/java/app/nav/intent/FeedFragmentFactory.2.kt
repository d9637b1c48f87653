package app.nav.intent

import androidx.fragment.app.Fragment
import feed.FeedFragments
import navigation.FeedScreenFactory
import navigation.MenuArgs

class FeedFragmentFactory : FeedScreenFactory {
    fun createArgumentsFragment(arguments: MenuArgs.FilterMenuArgs): Fragment =
        FeedFragments.create(arguments.filter)

    /**
     * Callers must pass `FilterMenuArgs`; any other `MenuArgs` subtype makes the cast throw
     * `ClassCastException`.
     */
    override fun createFragment(args: MenuArgs): Fragment =
        createArgumentsFragment(args as MenuArgs.FilterMenuArgs)
}
