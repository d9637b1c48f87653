package py

/**
 * The entity stores as the blog module uses them: every value passes as Any?.
 */
typealias EntityStore = store.EntityStore<Any?>

typealias CacheStorage = store.CacheStorage<Any?>

typealias SizedCache = store.SizedCache<Any?>
