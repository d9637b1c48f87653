/*
 * Creates the news fragment for a Section using only its sectionId, via createNewsFixture.
 */
package app.nav.intent

import androidx.fragment.app.Fragment
import feature.createNewsFixture
import navigation.MenuArgs
import navigation.NewsRouter

class NewsFragmentFactory : NewsRouter {

    override fun create(arguments: MenuArgs.Section): Fragment = with(arguments) {
        createNewsFixture(sectionId)
    }
}
