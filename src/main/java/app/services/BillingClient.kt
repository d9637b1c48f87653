package app.services

import io.reactivex.Completable

/**
 * The store's billing: what the user has bought.
 */
interface BillingClient {
    /**
     * Completes once the purchases have been read again from the store.
     */
    fun refresh(): Completable
}
