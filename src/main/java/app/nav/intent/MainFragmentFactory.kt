/*
 * Supplies the main menu fragment; args must be MainMenuArgs, or the cast in createFragment
 * throws.
 */
package app.nav.intent

import androidx.fragment.app.Fragment
import main.MainFragment
import navigation.MainScreenFactory
import navigation.MenuArgs

class MainFragmentFactory : MainScreenFactory {
    /**
     * The arguments are not used; each call returns a new MainFragment.
     */
    fun createFragmentFor(arguments: MenuArgs.MainMenuArgs): Fragment =
        MainFragment()

    override fun createFragment(args: MenuArgs): Fragment =
        createFragmentFor(args as MenuArgs.MainMenuArgs)
}
