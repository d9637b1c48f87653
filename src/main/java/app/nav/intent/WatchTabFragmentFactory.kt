/*
 * Creates the watch tab fragment through WatchFragmentFactory, using the Section's sectionId and
 * nothing else.
 */
package app.nav.intent

import androidx.fragment.app.Fragment
import app.features.WatchFragmentFactory
import navigation.MenuArgs
import navigation.WatchRouter

class WatchTabFragmentFactory : WatchRouter {

    override fun create(arguments: MenuArgs.Section): Fragment = with(arguments) {
        WatchFragmentFactory.createWatchFragment(arguments.sectionId)
    }
}
