package app.identity

import com.evtetec.identity.core.IdentityState
import io.reactivex.Observable

/**
 * The user's OneID account: sign-in state and profile of the identity service.
 */
interface OneIdRepository {
    /** The current identity state, then each change. */
    fun state(): Observable<IdentityState>
}
