package app.services

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The store's billing: what the user has bought.
 */
interface BillingClient {
    /**
     * Completes once the purchases have been read again from the store.
     */
    fun refresh(): Completable

    /**
     * Reads the purchases from the store; the boot sequence only waits for it to end.
     */
    fun fetch(): Single<*>
}
