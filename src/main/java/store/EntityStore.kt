package store

import io.reactivex.Completable

/**
 * A store of entities by id: reads through [EntityStoreOutput], and keeps entities that arrive
 * along with other responses.
 */
interface EntityStore<T> : EntityStoreOutput<T> {
    fun put(entity: T): Completable
}
