/*
 * fetchNavigation ignores its component data and returns singleError built from one fixed message,
 * whatever the input.
 */
package app.prinotia

import app.cards2.ComponentData
import app.personalization.NavigationPersonalizationRepository
import app.reactive.singleError
import io.reactivex.Single

class NavigationFetchErrorProvider : NavigationPersonalizationRepository {

    override fun fetchNavigation(componentData: ComponentData): Single<Any> {
        return singleError("Unable to fetch navigation")
    }

}
