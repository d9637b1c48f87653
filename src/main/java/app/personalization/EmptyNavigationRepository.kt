package app.personalization

import app.cards2.ComponentData
import io.reactivex.Single

/**
 * For screens whose components lead nowhere: every lookup fails.
 */
class EmptyNavigationRepository : NavigationPersonalizationRepository {
    override fun fetchNavigation(componentData: ComponentData): Single<Any> =
        Single.error(NoSuchElementException("No navigation for $componentData"))
}
