package app.nav.intent

import androidx.fragment.app.Fragment
import prinotia.PrinoTiaFragmentFactory
import navigation.PrinoTiaRouter
import navigation.MenuArgs

class FeedFragmentFactory : PrinoTiaRouter {

    /**
     * Passes the content label, component id and extra args unchanged to the component feed
     * factory.
     */
    override fun create(arguments: MenuArgs.PrinoTia): Fragment = with(arguments) {
        PrinoTiaFragmentFactory.create(
            contentLabel = contentLabel,
            compId = compId,
            args = args,
        )
    }
}
