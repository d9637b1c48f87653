/*
 * Defines the home subcomponent, which exposes two relays as plain Observables. Callers can read
 * events, filter them down to one fragment's tab, or watch updates. Instances come from the nested
 * builder, whose dependencies call precedes build.
 */
package app.di3

import androidx.fragment.app.Fragment
import app.di5.HomeDependencies
import app.di5.SharedBaseComponent
import app.home.HomePagerAdapter
import home.AudioFocusMode
import io.reactivex.Observable
import navigation.NavigationComponent
import com.jakewharton.rxrelay2.PublishRelay

abstract class HomeSubcomponent : SharedBaseComponent(), NavigationComponent {
    abstract fun getHomeNavigator(): HomePagerAdapter
    abstract val events: PublishRelay<AudioFocusMode>
    abstract val updates: PublishRelay<*>

    /**
     * Exposes every event as it comes, with no filtering.
     */
    fun observeEvents(): Observable<AudioFocusMode> {
        return events
    }

    /** The same reselect events, under the name the home feed's layout module reads. */
    fun tabReselectedEvents(): Observable<AudioFocusMode> = events

    /**
     * Keeps only the events whose tab matches the tab the pager adapter finds for this fragment.
     * The adapter lookup runs again for each event.
     */
    fun filterByFragment(fragment: Fragment): Observable<*> {
        return events.filter { event: AudioFocusMode -> isFragmentActive(this, fragment, event) }
    }

    fun observeUpdates(): Observable<*> {
        return updates
    }

    interface HomeSubcomponentBuilder {
        fun dependencies(dependencies: HomeDependencies?): HomeSubcomponentBuilder

        fun build(): HomeSubcomponent
    }

    companion object {
        const val DEFAULT_FLAGS = DEFAULT_FLAG
        private fun isFragmentActive(
            subcomponent: HomeSubcomponent, fragment: Fragment, event: AudioFocusMode
        ): Boolean {
            // The comparison uses ==, so a null from findTabByFragment matches only events whose
            // tab() is also null.
            return event.tab() == subcomponent.getHomeNavigator().findTabByFragment(fragment)
        }
    }
}
