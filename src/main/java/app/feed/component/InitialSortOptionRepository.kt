package app.feed.component

import app.content.SortOption2
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Keeps the sort option a feed opens with.
 */
interface InitialSortOptionRepository {
    fun getSortOptionResult(): Maybe<Any>

    fun applySortOption(sortOption: SortOption2?): Completable
}
