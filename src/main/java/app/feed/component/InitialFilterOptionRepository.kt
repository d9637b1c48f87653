package app.feed.component

import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Keeps the filters a feed opens with.
 */
interface InitialFilterOptionRepository {
    fun applyFilters(filters: List<Any>): Completable

    fun getFilterResult(): Maybe<Any>
}
