package app.identity

import io.reactivex.Observable

/** The signed-in user's identity as it changes: each state's profile gives the user's SWID. */
interface IdentityProvider {
    fun state(): Observable<out State>

    interface State {
        fun profile(): Profile
    }

    interface Profile {
        fun swid(): String
    }
}
