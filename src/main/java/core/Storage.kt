package core

import io.reactivex.Observable
import status.StatusEvent

/**
 * The service component's local storage (ComponentScope.getStorage).
 */
interface Storage {
    /** The service status changes as they are stored. */
    fun events(): Observable<StatusEvent>
}
