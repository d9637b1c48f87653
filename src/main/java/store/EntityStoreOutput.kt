package store

import io.reactivex.Single

/**
 * The read side of an entity store: an entity by its id, from the cache or else from the server.
 */
interface EntityStoreOutput<T> {
    operator fun get(id: String): Single<T>
}
