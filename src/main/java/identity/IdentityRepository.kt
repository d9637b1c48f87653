package identity

import app.auth.IdentityToken
import io.reactivex.Observable

/**
 * The signed-in identity. tokenChanges emits the current token on subscription and every token
 * issued after it (sign-in, sign-out, renewal).
 */
interface IdentityRepository {
    fun tokenChanges(): Observable<IdentityToken>
}
