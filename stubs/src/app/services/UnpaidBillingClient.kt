// Stand-in for the store's billing service (Google Play Billing), which can't be had here: the user has bought nothing.
package app.services

import app.content.Content2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The store's billing when no purchase can be made: reading the purchases always finds none, so
 * the user stays unpaid, entitled to nothing.
 */
class UnpaidBillingClient : BillingClient, ServiceSourceProvider {

    override fun refresh(): Completable = fetch().ignoreElement()

    override fun fetch(): Single<List<String>> = Single.fromCallable { emptyList<String>() }

    override fun entitlements(): Observable<Set<Content2.ContentReference>> = fetch().map { emptySet<Content2.ContentReference>() }.toObservable()
}
