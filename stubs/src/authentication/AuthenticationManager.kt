// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package authentication

import app.model.AuthorizationPayload
import io.reactivex.Single
import media.MediaItem2

/** Gives a media item's authorization from the provider registered for its kind of request. */
fun interface AuthorizationProvider {
    fun authorize(mediaItem: MediaItem2): Single<AuthorizationPayload>
}

class AuthenticationManager {
    private val providers = LinkedHashMap<String, AuthorizationProvider>()

    fun register(request: String, provider: AuthorizationProvider) {
        providers[request] = provider
    }

    /** The first registered provider's authorization; with none, the item plays without one. */
    fun authorize(mediaItem: MediaItem2): Single<AuthorizationPayload> =
        providers.values.firstOrNull()?.authorize(mediaItem) ?: Single.just(AuthorizationPayload())
}
