package extensions

/**
 * The first element that [predicate] takes, or null when none does.
 */
inline fun <T> Iterable<T>.findOrNull(predicate: (T) -> Boolean): T? = firstOrNull(predicate)
