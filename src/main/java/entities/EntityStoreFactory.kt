package entities

import app.completion.ContentResponse
import com.evtetec.api.unison.raw.Associated
import io.reactivex.Completable
import io.reactivex.Single
import store.AssociatedVideoSaver
import store.CacheStorage
import store.EntityStore
import store.EntityStores

/**
 * Builds the entity stores whose endpoints answer with a [ContentResponse]: the entity and the
 * items that come along with it.
 */
object EntityStoreFactory {

    /**
     * The store fetches with [fetcher] on a cache miss that [updateChecker] allows, maps the
     * response's content with [transform] and keeps [copyContentToStoreInCache] of it in [storage].
     * When [associatedContentToAdd] says so, the response's associated items go to every store of
     * [associatedEntityStoreRegistry]; this store registers there for the items [associatedItems]
     * picks out of such a block.
     */
    fun <Raw, T> create(
        fetcher: (String) -> Single<out ContentResponse<Raw>>,
        transform: (Raw) -> T,
        storage: CacheStorage<T>,
        updateChecker: (String) -> Single<Boolean>,
        associatedContentToAdd: () -> Single<Boolean>,
        associatedItems: (Associated) -> List<Raw>?,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
        copyContentToStoreInCache: (T) -> T
    ): EntityStore<T> {
        val store = EntityStores.VideoStoreBuilder(
            fetcher,
            { response: ContentResponse<Raw> -> response.content() },
            transform,
            storage,
            updateChecker,
            copyContentToStoreInCache,
            onFetched = { response ->
                associatedContentToAdd().flatMapCompletable { add ->
                    val associated = response.associated()
                    if (add && associated != null) {
                        associatedEntityStoreRegistry.store(associated)
                    } else {
                        Completable.complete()
                    }
                }
            }
        )
        associatedEntityStoreRegistry.register { AssociatedVideoSaver.save(store, associatedItems(it)) }
        return store
    }
}
