/*
 * Turns bootstrap intents into result streams. Initialize runs the age verification check and the
 * version check together. If either check supplies a navigation function, it wins. Otherwise the
 * boot sequence runs, then the chosen navigation strategy is resolved. Whichever way it goes, the
 * outcome is wrapped in a single BootstrapProcessComplete carrying the function that navigates
 * from an activity.
 */
package app.bootstrap

import ageverification.AgeVerificationService
import android.app.Activity
import app.bootstrap.BootstrapResult.BootstrapProcessComplete
import courier.Courier
import events.StartEvent
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import app.mvi.Actor
import app.mvi.MviIntent
import navigation.BootstrapNavigationFactory
import rx.toOptionalSingle
import versioncheck.ApplicationVersionCheckService

class BootstrapProcessor(
    private val ageVerificationService: AgeVerificationService,
    private val applicationVersionCheckService: ApplicationVersionCheckService,
    private val bootSequence: Completable,
    private val bootstrapNavigationFactory: BootstrapNavigationFactory,
    private val deeplinkNavigationFunctionFactory: DeeplinkNavigationFunctionFactory,
    private val defaultNavigation: () -> Unit,
    private val courier: Courier
) : Actor {

    /**
     * The cast throws ClassCastException for any intent that is not a BootstrapIntent.
     */
    override fun act(intent: MviIntent): Observable<BootstrapResult> = handle(intent as BootstrapIntent)

    private fun handle(intent: BootstrapIntent): Observable<BootstrapResult> = when (intent) {
        is BootstrapIntent.Initialize -> processBootstrap(intent)
        // The reducer marks the animation as completed when it gets Started.
        BootstrapIntent.Start -> Observable.just(BootstrapResult.Started)

        // The reducer returns the state unchanged for Pending, so a retry has no effect on state
        // here.
        BootstrapIntent.Retry -> Observable.just(BootstrapResult.Pending)
    }

    private fun processBootstrap(intent: BootstrapIntent.Initialize): Observable<BootstrapResult> =
        loadBootstrapState(intent).toObservable()

    /**
     * Both checks are subscribed through Single.zip, so neither result is used until both arrive.
     * A version-check error becomes completion, and so counts as no function. An age-verification
     * error is not caught here and fails the whole Single.
     */
    private fun loadBootstrapState(intent: BootstrapIntent.Initialize): Single<BootstrapResult> =
        Single.zip(
            ageVerificationService.check().toOptionalSingle(),

            applicationVersionCheckService.check()
                .onErrorComplete()
                .toOptionalSingle()
        ) { ageVerification, appVersionCheck ->
            ageVerification.orNull() to appVersionCheck.orNull()
        }.flatMap { (ageVerificationResultFunction, applicationVersionCheckResultFunction) ->
            when {
                // Age verification takes priority: its function is used even when the version
                // check also returned one.
                ageVerificationResultFunction != null ->
                    Single.just(
                        BootstrapProcessComplete(ageVerificationResultFunction)
                    )

                applicationVersionCheckResultFunction != null ->
                    Single.just(
                        BootstrapProcessComplete(applicationVersionCheckResultFunction)
                    )

                // no check asked for a navigation: run the boot sequence, falling back to the default navigation
                else ->
                    bootstrapMaybe(intent)
                        .toSingle { defaultNavigation.invoke() }
                        .onErrorReturnItem { defaultNavigation.invoke() }
                        .map(::BootstrapProcessComplete)
            }
        }

    /**
     * Maybe.defer builds the boot chain only on subscription. andThen subscribes to the strategy
     * only after bootSequence completes. An empty or failing result is replaced above by a
     * function that ignores the activity and calls defaultNavigation.
     */
    private fun bootstrapMaybe(intent: BootstrapIntent.Initialize): Maybe<(Activity) -> Unit> =
        Maybe.defer {
            // The resolved navigation function takes no arguments, so the wrapper below ignores
            // the activity it is handed.
            bootSequence.andThen(resolveStrategy(intent.strategy))
        }.map { navigationFunction ->
            { activity: Activity ->
                navigationFunction.invoke()
            }
        }

    private fun resolveStrategy(strategy: NavigationStrategy) = when (strategy) {
        is NavigationStrategy.DeepLink ->
            deeplinkNavigationFunctionFactory.create(strategy.uri)

        // StartEvent is delivered when this stream is subscribed. Through andThen, that happens
        // only after bootSequence has completed, and not for deep links.
        NavigationStrategy.Default ->
            bootstrapNavigationFactory.create()
                .doOnSubscribe {
                    courier.deliver(StartEvent)
                }
                .toMaybe()
    }

}
