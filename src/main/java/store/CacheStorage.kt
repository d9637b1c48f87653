package store

/**
 * The memory cache behind an entity store, keyed by entity id.
 */
interface CacheStorage<T> {
    fun get(id: String): T?

    fun put(entity: T)
}
