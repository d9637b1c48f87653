package store

import io.reactivex.Completable

/**
 * Saves the items that came along with another response into the store that keeps their kind.
 */
object AssociatedVideoSaver {
    fun <Raw> save(store: EntityStores.VideoStoreBuilder<*, Raw, *>, items: List<Raw>?): Completable =
        store.saveAll(items.orEmpty())
}
