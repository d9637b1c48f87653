/*
 * Stub view-options repository: saves complete at once without storing anything, and reads return
 * an empty Maybe.
 */
package app.feed.component

import io.reactivex.Completable
import io.reactivex.Maybe

class NoOpViewOptionsProvider : InitialLibraryViewOptionRepository {
  override fun saveViewOptions(viewOptions: List<Any>): Completable =
    Completable.complete()

  override fun getSavedViewOptions(): Maybe<Any> = Maybe.empty()
}
