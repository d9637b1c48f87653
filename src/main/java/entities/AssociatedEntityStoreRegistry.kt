package entities

import com.evtetec.api.unison.raw.Associated
import io.reactivex.Completable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The entity stores that keep the items coming along with other responses (articles, videos,
 * galleries, blogs). Each store registers a saver; storing an [Associated] block hands it to every
 * saver registered so far.
 */
class AssociatedEntityStoreRegistry {

    private val savers = CopyOnWriteArrayList<(Associated) -> Completable>()

    fun register(saver: (Associated) -> Completable) {
        savers.add(saver)
    }

    /** Completes when every registered store has saved its part of [associated]. */
    fun store(associated: Associated): Completable =
        Completable.defer { Completable.merge(savers.map { it(associated) }) }
}
