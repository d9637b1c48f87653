package identity

import app.identity.IdentityProvider
import app.identity.OneIdRepository
import io.reactivex.Observable

/** The OneID account's identity states as the ad requests read them: each state's profile and its SWID. */
class IdentityStateProvider(private val oneIdRepository: OneIdRepository) : IdentityProvider {
    override fun state(): Observable<out IdentityProvider.State> = oneIdRepository.state().map { state ->
        object : IdentityProvider.State {
            override fun profile() = object : IdentityProvider.Profile {
                override fun swid(): String = state.c().f()
            }
        }
    }
}
