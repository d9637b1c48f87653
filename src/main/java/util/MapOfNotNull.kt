package util

/** A map of the given pairs, leaving out the null ones; a later pair wins on a shared key. */
fun <K, V> mapOfNotNull(vararg pairs: Pair<K, V>?): Map<K, V> = pairs.filterNotNull().toMap()
