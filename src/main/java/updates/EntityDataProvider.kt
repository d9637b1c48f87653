package updates

import io.reactivex.Observable

/**
 * The changes to the data an entity layout shows; the layout screen subscribes while it is resumed.
 */
fun interface EntityDataProvider {
    operator fun invoke(): Observable<DataChange>
}
