package app.services

import app.content.Content2.ContentReference
import io.reactivex.Observable
import io.reactivex.Single
import entitlements.EntitlementRepository

/**
 * The source of the user's entitlements (the services the user may watch).
 */
interface ServiceSourceProvider : EntitlementRepository {

    /** The content the user is entitled to, again each time it changes. */
    override fun entitlements(): Observable<Set<ContentReference>>

    /** Whether the user holds any entitlement now. */
    fun isEntitled(): Single<Boolean> = entitlements().first(emptySet()).map { it.isNotEmpty() }
}
