package app.immutable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** Makes the immutable lists that components hand to their children and renderers. */
object ListIndexer {

    fun <E> index(list: List<E>): ImmutableList<E> = list.toImmutableList()

    fun <E> immutableListOf(elements: Array<E>): ImmutableList<E> = persistentListOf(*elements)
}
