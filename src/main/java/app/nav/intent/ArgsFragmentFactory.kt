/*
 * Builds the sort menu fragment, passing only the compId from the sort menu arguments.
 */
package app.nav.intent

import androidx.fragment.app.Fragment
import navigation.FragmentRouter
import navigation.MenuArgs
import sortmenu.newSortMenuFragment

class ArgsFragmentFactory : FragmentRouter {

    override fun create(arguments: MenuArgs.SortMenuArgs): Fragment = with(arguments) {
        newSortMenuFragment(compId)
    }
}
