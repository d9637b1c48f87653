// Stand-in for the session of the maker's sign-in service (com.evtetec.identity), which no registry serves: renews nothing but the sign-in state it reads from the identity.
package app.services

import identity.IdentityRepository
import io.reactivex.Completable

/**
 * The signed-in user's session without the sign-in service: renewing it reads the identity's
 * current token again (the sign-in state) and completes; with no sign-in there are no
 * entitlements to renew.
 */
class SignedOutAuthRepository(private val identityRepository: IdentityRepository) : AuthRepository {

    override fun refresh(): Completable = identityRepository.tokenChanges().firstElement().ignoreElement()
}
