package config

import hometab.HomeTab
import io.reactivex.Single

/**
 * The home screen's tab configuration service: the tabs to show, in order.
 */
interface EventTracker {
    fun fetchTabs(): Single<List<HomeTab>>
}
