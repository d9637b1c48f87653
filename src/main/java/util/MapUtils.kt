package util

/** This map without its entries whose value is null. */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.nonNullMap(): Map<K, V> = filterValues { it != null } as Map<K, V>
