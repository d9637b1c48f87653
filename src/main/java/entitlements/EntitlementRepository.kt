package entitlements

import io.reactivex.Observable

/**
 * The user's entitlements (subscriptions that unlock content). The stream is empty when the user
 * holds none.
 */
interface EntitlementRepository {
    fun entitlements(): Observable<out Any>
}
