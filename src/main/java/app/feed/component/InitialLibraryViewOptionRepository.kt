package app.feed.component

import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Keeps the view options a library feed opens with.
 */
interface InitialLibraryViewOptionRepository {
    fun saveViewOptions(viewOptions: List<Any>): Completable

    fun getSavedViewOptions(): Maybe<Any>
}
