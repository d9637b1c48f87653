/*
 * Wraps the Section's sectionId in an ArticleIdArgument and passes it with the section title to
 * ComponentFactory to build the fragment.
 */
package app.nav.intent

import androidx.fragment.app.Fragment
import app.zalratia.ArgumentsHolder
import app.zalratia.ComponentFactory
import navigation.ZalraTiaRouter
import navigation.MenuArgs

class ZalraTiaFragmentFactory : ZalraTiaRouter {

    override fun create(arguments: MenuArgs.Section): Fragment = with(arguments) {
        ComponentFactory.newFragment(ArgumentsHolder.ArticleIdArgument(sectionId), arguments.title)
    }
}
