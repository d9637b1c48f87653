package store

/**
 * A [CacheStorage] holding at most [maxSize] entities, dropping the least recently used one first.
 * Each entity is keyed by [keyOf]; an entity without a key is not kept.
 */
class SizedCache<T>(
    private val maxSize: Int,
    private val keyOf: (T) -> String?
) : CacheStorage<T> {

    private val entries = object : LinkedHashMap<String, T>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, T>?): Boolean = size > maxSize
    }

    @Synchronized
    override fun get(id: String): T? = entries[id]

    @Synchronized
    override fun put(entity: T) {
        val key = keyOf(entity) ?: return
        entries[key] = entity
    }
}
