package app.token

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The session's access token.
 */
interface TokenRepository {
    /** The current token state, then each change. */
    fun tokens(): Observable<TokenState>

    /** Drops the stored token (on sign-out). */
    fun clear(): Completable
}
