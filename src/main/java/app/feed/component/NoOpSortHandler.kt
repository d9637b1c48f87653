package app.feed.component

import app.content.SortOption2
import io.reactivex.Completable
import io.reactivex.Maybe

/** No-op implementation of [InitialSortOptionRepository] to be used as a stub. */
class NoOpSortHandler : InitialSortOptionRepository {
  /**
   * Never emits a value, and applySortOption completes without storing the option.
   */
  override fun getSortOptionResult(): Maybe<Any> = Maybe.empty()

  override fun applySortOption(sortOption: SortOption2?): Completable = Completable.complete()
}
