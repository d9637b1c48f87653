/*
 * Turns the onboarding finished intent into a result stream. It emits Cleared first, then
 * Completed whenever a token change finds an identity profile whose d() is true, and it records
 * completion in shared preferences.
 */
package app.state

import android.content.SharedPreferences
import androidx.core.content.edit
import app.identity.OneIdRepository
import app.mvi.Actor
import app.mvi.MviIntent
import app.onboarding.view.OnboardingEffect
import app.token.TokenRepository
import app.token.TokenState
import com.evtetec.identity.core.IdentityState
import com.evtetec.identity.oneid.OneIdProfile
import io.reactivex.Observable

/**
 * [Actor] for [OnboardingStore].
 */
class OnboardingEffects(
    private val sharedPreferences: SharedPreferences,
    private val identityRepository: OneIdRepository,
    private val tokenRepository: TokenRepository
) : Actor {
    /**
     * Any intent other than an OnboardingEffect fails this cast with ClassCastException.
     */
    override fun act(intent: MviIntent): Observable<ActionResult> =
        handleIntent(intent as OnboardingEffect)

    fun handleIntent(intent: OnboardingEffect): Observable<ActionResult> =
        when (intent) {
            is OnboardingEffect.Finished -> observeTokens()
        }

    /**
     * distinctUntilChanged skips repeated token states, and flatMap lets each distinct state emit
     * its own Completed. Any error, including one from firstOrError on an empty identity stream,
     * ends the stream quietly.
     */
    private fun observeTokens(): Observable<ActionResult> = Observable.just<ActionResult>(ActionResult.Cleared)
        .concatWith(
            tokenRepository
                .tokens()
                .distinctUntilChanged()
                .flatMap(::observeIdentityState)
        )
        .onErrorResumeNext(Observable.empty())

    private fun observeIdentityState(tokenState: TokenState): Observable<ActionResult> = identityRepository
        .state()
        .firstOrError()
        .flatMapObservable(::onIdentityStateChanged)

    /**
     * If c() is not a OneIdProfile, the cast throws; RxJava routes that as an error, which
     * observeTokens swallows.
     */
    private fun onIdentityStateChanged(identityState: IdentityState): Observable<ActionResult> =
        when {
            (identityState.c() as OneIdProfile).d() -> completeOnboarding()
            else -> Observable.empty()
        }

    private fun completeOnboarding(): Observable<ActionResult> = Observable.just<ActionResult>(ActionResult.Completed)
        .doOnNext {
            // This runs before Completed reaches the store, so the flag is already queued for
            // saving when the completion side effect fires.
            markOnboardingComplete()
        }

    private fun markOnboardingComplete() = sharedPreferences.edit {
        putBoolean(OnboardingCompletedMarker, true)
    }

    companion object {
        const val OnboardingCompletedMarker = "com.evtetec.velmedex.bootstrap.AbcBootstrapOnExitNavigationFunctionFactory.onboardingComplete"
    }
}
