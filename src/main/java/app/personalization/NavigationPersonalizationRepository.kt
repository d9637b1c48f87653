package app.personalization

import app.cards2.ComponentData
import io.reactivex.Single

/**
 * Where a component leads the user.
 */
interface NavigationPersonalizationRepository {
    fun fetchNavigation(componentData: ComponentData): Single<Any>
}
