// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package authprovider

import app.model.AuthorizationPayload
import authentication.AuthorizationProvider
import io.reactivex.Single
import media.MediaItem2

/** Authorizes by the app's client id alone: free media needs no sign-in. */
class ClientIdProvider : AuthorizationProvider {
    override fun authorize(mediaItem: MediaItem2): Single<AuthorizationPayload> =
        Single.just(AuthorizationPayload(provider = this))
}
