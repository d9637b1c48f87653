// Stand-in for the store's billing service (Google Play Billing), which can't be had here: the user has bought nothing.
package app.services

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The store's billing when no purchase can be made: reading the purchases always finds none, so
 * the user stays unpaid.
 */
class UnpaidBillingClient : BillingClient {

    override fun refresh(): Completable = fetch().ignoreElement()

    override fun fetch(): Single<List<String>> = Single.fromCallable { emptyList<String>() }
}
