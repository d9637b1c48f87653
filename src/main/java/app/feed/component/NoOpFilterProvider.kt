/*
 * Stub filter repository: applying filters always completes at once, and reading never emits a
 * stored result.
 */
package app.feed.component

import io.reactivex.Completable
import io.reactivex.Maybe

class NoOpFilterProvider : InitialFilterOptionRepository {
  override fun applyFilters(filters: List<Any>): Completable =
    Completable.complete()

  override fun getFilterResult(): Maybe<Any> = Maybe.empty()
}
