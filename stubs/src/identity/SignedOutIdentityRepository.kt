// Stand-in for the maker's sign-in service (the OneID identity SDK, com.evtetec.identity), which no registry serves: nobody signs in here.
package identity

import app.auth.IdentityToken
import app.token.TokenRepository
import app.token.TokenState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The identity as the sign-in service would report it when nobody has signed in: the current
 * token is one with no identity, and no sign-in ever issues another.
 */
class SignedOutIdentityRepository : IdentityRepository, TokenRepository {

    private val tokens = BehaviorSubject.createDefault(IdentityToken(value = "", identity = null))

    override fun tokenChanges(): Observable<IdentityToken> = tokens.hide()

    override fun tokens(): Observable<TokenState> = tokenChanges()

    /** Signing out drops the token: the one with no identity again. */
    override fun clear(): Completable = Completable.fromAction { tokens.onNext(IdentityToken(value = "", identity = null)) }
}
