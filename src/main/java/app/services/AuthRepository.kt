package app.services

import io.reactivex.Completable

/**
 * The signed-in user's session with the app's services.
 */
interface AuthRepository {
    /**
     * Completes once the session (sign-in state and entitlements) has been renewed.
     */
    fun refresh(): Completable
}
