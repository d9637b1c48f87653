package navigation

import io.reactivex.Observable

/**
 * The home screen's navigation as the feeds inside it see it: each move to another destination
 * (a tab, named by its title), as it happens. The watch feed reads it to learn when the user leaves.
 */
interface NavigationComponent {
    fun navigationEvents(): Observable<out Event>

    interface Event {
        fun destination(): Destination
    }

    interface Destination {
        fun title(): String
    }
}
