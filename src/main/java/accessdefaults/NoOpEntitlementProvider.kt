package accessdefaults

import entitlements.EntitlementRepository
import io.reactivex.Observable

/**
 * For feeds without entitlements: the user holds none.
 */
class NoOpEntitlementProvider : EntitlementRepository {
    override fun entitlements(): Observable<out Any> = Observable.empty<Any>()
}
