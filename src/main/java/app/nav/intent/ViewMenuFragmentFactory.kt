/*
 * Builds the view menu fragment from the compId in the view menu arguments only.
 */
package app.nav.intent

import androidx.fragment.app.Fragment
import navigation.MenuArgs
import navigation.ViewMenuRouter
import viewmenu.newViewMenuFragment

class ViewMenuFragmentFactory : ViewMenuRouter {

    override fun create(arguments: MenuArgs.ViewMenuArgs): Fragment = with(arguments) {
        newViewMenuFragment(compId)
    }
}
