// Stand-in for the maker's sign-in service (the OneID identity SDK, com.evtetec.identity), which no registry serves: nobody signs in here.
package identity

import app.identity.IdentityEventType
import app.oneid.LogoutResult
import app.oneid.OneIdRepository
import com.evtetec.identity.core.IdentityState
import com.evtetec.identity.oneid.ConsentToken
import com.evtetec.identity.oneid.OneIdProfile
import java.util.UUID
import io.reactivex.Observable
import io.reactivex.Single

/** The OneID account when nobody has signed in: the service has started with an anonymous profile (its SWID only) and never changes. */
class SignedOutOneIdRepository : OneIdRepository {
    private val state = IdentityState(OneIdProfile.anonymous("{" + UUID.randomUUID() + "}"), IdentityEventType.INITIALIZED)

    override fun state(): Observable<IdentityState> = Observable.just(state)

    /** Nobody is signed in, so signing out leaves the anonymous profile as it is. */
    override fun logout(): Single<LogoutResult> = Single.just(LogoutResult.Success)

    /** Only a signed-in account has a consent token: nobody is signed in here. */
    override fun d(): Single<ConsentToken> = Single.error(IllegalStateException("No account is signed in: no consent token"))
}
