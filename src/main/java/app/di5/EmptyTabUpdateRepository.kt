/*
 * An ItemsSource that ignores the given tabs and completes at once without emitting updates.
 */
package app.di5

import io.reactivex.Observable

class EmptyTabUpdateRepository : ItemsSource {
    override fun observeItems(tabs: List<*>): Observable<ItemUpdate> {
        return Observable.empty()
    }
}
