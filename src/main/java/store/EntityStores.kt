package store

import io.reactivex.Completable
import io.reactivex.Single

object EntityStores {

    /**
     * An [EntityStore] that answers from [storage] and, on a miss for which [updateChecker] allows
     * it, fetches the entity with [fetcher], takes it out of the response with [parser], maps it
     * with [mapper] and keeps [copyContentToStoreInCache] of it in [storage]. [onFetched] runs on
     * each fetched response before its entity is handed on.
     */
    open class VideoStoreBuilder<R, Raw, T>(
        private val fetcher: (String) -> Single<out R>,
        private val parser: (R) -> Raw,
        private val mapper: (Raw) -> T,
        private val storage: CacheStorage<T>,
        private val updateChecker: (String) -> Single<Boolean> = { Single.just(true) },
        private val copyContentToStoreInCache: (T) -> T = { it },
        private val onFetched: (R) -> Completable = { Completable.complete() }
    ) : EntityStore<T> {

        override fun get(id: String): Single<T> = Single.defer {
            val cached = storage.get(id)
            if (cached != null) {
                Single.just(cached)
            } else {
                updateChecker(id).flatMap { allowed ->
                    if (allowed) fetch(id) else Single.error(NoSuchElementException("No entity $id"))
                }
            }
        }

        private fun fetch(id: String): Single<T> =
            fetcher(id).flatMap { response ->
                val entity = mapper(parser(response))
                storage.put(copyContentToStoreInCache(entity))
                onFetched(response).toSingleDefault(entity)
            }

        override fun put(entity: T): Completable = Completable.fromAction {
            storage.put(copyContentToStoreInCache(entity))
        }

        /** Maps each raw item as a fetched one and keeps it. */
        fun saveAll(items: List<Raw>): Completable = Completable.fromAction {
            items.forEach { storage.put(copyContentToStoreInCache(mapper(it))) }
        }
    }
}
