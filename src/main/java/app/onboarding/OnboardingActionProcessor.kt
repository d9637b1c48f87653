/*
 * Turns onboarding intents into streams of OnboardingResult values for the MVI pipeline. Start
 * emits Loading first. Then, on each distinct token emission, it reads the first identity state
 * and, when the profile check passes, runs the completion path. Dismiss and Ignore each map
 * straight to a single result. Completion emits Completed and, as that value is emitted, writes a
 * boolean flag to shared preferences.
 */
package app.onboarding

import android.content.SharedPreferences
import app.mvi.Actor
import app.mvi.MviIntent
import app.onboarding.intent.OnboardingIntent
import app.identity.OneIdRepository
import app.rx.toObservable
import app.token.TokenRepository
import com.evtetec.identity.oneid.OneIdProfile
import io.reactivex.Observable

class OnboardingActionProcessor(
    private val sharedPreferences: SharedPreferences,
    private val oneIdRepository: OneIdRepository,
    private val tokenRepository: TokenRepository
) : Actor {

    /**
     * The cast is unchecked, so an intent that is not an OnboardingIntent throws
     * ClassCastException before any stream is built.
     */
    override fun act(intent: MviIntent): Observable<out OnboardingResult> =
        handleIntent(intent as OnboardingIntent)

    fun handleIntent(intent: OnboardingIntent): Observable<out OnboardingResult> =
        when (intent) {
            is OnboardingIntent.Start -> buildInitialFlow()
            is OnboardingIntent.Dismiss -> OnboardingResult.Dismissed.toObservable()
            is OnboardingIntent.Ignore -> OnboardingResult.Ignored.toObservable()
            is OnboardingIntent.Complete -> completeOnboarding()
        }

    private fun buildInitialFlow(): Observable<out OnboardingResult> {
        val loadingState = Observable.just<OnboardingResult>(OnboardingResult.Loading)
        // On every token change, complete onboarding once the current OneID profile reports it is done
        val loadIfProfileComplete = tokenRepository.tokens().distinctUntilChanged().flatMap {
            // firstOrError takes only the current identity state, so later identity changes do not
            // trigger a new check on their own, and an empty state stream raises an error.
            oneIdRepository.state().firstOrError()
                .flatMapObservable { identityState ->
                    if ((identityState.c() as OneIdProfile).d()) completeOnboarding() else Observable.empty<OnboardingResult>()
                }
        }

        // concatWith subscribes to the token stream only after Loading is emitted, so Loading
        // always comes first.
        return loadingState
            .concatWith(loadIfProfileComplete)
            .onErrorResumeNext(Observable.empty())
    }

    private fun completeOnboarding(): Observable<out OnboardingResult> =
        Observable.just(OnboardingResult.Completed).doOnNext {
            // The flag is written each time Completed is emitted to a subscriber, not when the
            // Observable is built.
            saveOnboardingFlag(it)
        }

    private fun saveOnboardingFlag(result: OnboardingResult) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("com.evtetec.velmedex.bootstrap.AbcBootstrapOnExitNavigationFunctionFactory.onboardingInterestsSelectionComplete", true)
        editor.apply()
    }
}
