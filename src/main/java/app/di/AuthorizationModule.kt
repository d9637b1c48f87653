package app.di

import com.jakewharton.rxrelay2.PublishRelay
import feedrepository.AuthorizationChanges
import io.reactivex.Observable

/** The user session's authorization bindings (AuthorizationComponent). */
class AuthorizationModule {

    /** The feeds' authorization changes: the login changes (sign-in, sign-out, entitlements) that [loginChanges] publishes. */
    fun provideAuthorizationChanges(loginChanges: PublishRelay<*>): AuthorizationChanges =
        LoginAuthorizationChanges(loginChanges.hide())

    class LoginAuthorizationChanges(val changes: Observable<*>) : AuthorizationChanges
}
