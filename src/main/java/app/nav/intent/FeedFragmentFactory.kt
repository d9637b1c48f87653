/*
 * Serves two fragment routes: PrinoTia arguments go to PrinoTiaFragmentFactory with their label,
 * compId and args, and filter menu arguments go to FeedFragments with their filter.
 */
package app.nav.intent

import androidx.fragment.app.Fragment
import feed.FeedFragments
import prinotia.PrinoTiaFragmentFactory
import navigation.FeedScreenFactory
import navigation.PrinoTiaRouter
import navigation.MenuArgs

class FeedFragmentFactory : PrinoTiaRouter, FeedScreenFactory {

    override fun create(arguments: MenuArgs.PrinoTia): Fragment = with(arguments) {
        PrinoTiaFragmentFactory.create(
            contentLabel = contentLabel,
            compId = compId,
            args = args,
        )
    }

    fun createArgumentsFragment(arguments: MenuArgs.FilterMenuArgs): Fragment =
        FeedFragments.create(arguments.filter)

    /**
     * Any MenuArgs other than FilterMenuArgs fails this cast with a ClassCastException.
     */
    override fun createFragment(args: MenuArgs): Fragment =
        createArgumentsFragment(args as MenuArgs.FilterMenuArgs)
}
