/*
 * Shows the bootstrap splash screen and turns its animation lifecycle into MVI intents. View casts
 * the state to BootstrapViewState and draws either the splash (a Rive animation or a static
 * background) or a centred progress spinner, depending on the animation type. Events from either
 * splash source go into one shared serialized subject. intents() derives two intent streams from
 * that subject and calls the BootstrapSplashAnimationEvents callbacks along the way.
 */
package bootstrap.view

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import app.animation.RiveAnimation
import app.animation.SplashAnimationEvent
import app.bootstrap.BootstrapIntent
import app.bootstrap.BootstrapViewState
import app.bootstrap.BootstrapViewState.AnimationState
import app.bootstrap.BootstrapViewState.AnimationType
import app.bootstrap.BootstrapViewState.BootstrapStatus
import app.bootstrap.BootstrapViewState.ProcessVariant
import app.mvi.MviIntent
import app.mvi.ViewState
import app.presenter.BasePresenter
import app.rive.runtime.kotlin.core.Fit
import bootstrapcore.BootstrapSplashAnimationEvents
import io.reactivex.subjects.Subject
import app.theme.ApplicationTheme
import app.theme.ButtonTheme
import app.theme.ProvideTheme
import bootstrap.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BootstrapView(
    private val useAnimation: Boolean,
    private val applicationTheme: ApplicationTheme,
    private val bootstrapSplashAnimationEvents: BootstrapSplashAnimationEvents,
    exceptionHandler: ((Throwable) -> Unit),
) : BasePresenter(exceptionHandler) {

    /**
     * A PublishSubject keeps no history, so an event emitted before the intents() streams are
     * subscribed is lost. toSerialized() keeps onNext calls from the Rive loader and from the
     * LaunchedEffect from overlapping when they come from different threads.
     */
    private val events: Subject<SplashAnimationEvent> =
        PublishSubject.create<SplashAnimationEvent>().toSerialized()

    @Composable
    fun renderBackgroundImage() {
        // Without the animation, the splash is reported as started and finished at once.
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once when this composable enters composition, and again
            // only if it leaves and re-enters, so plain recompositions do not repeat the pair.
            events.onNext(SplashAnimationEvent.StartEvent)
            events.onNext(SplashAnimationEvent.FinishEvent)
        }
        Image(
            painter = painterResource(id = R.drawable.splash_background),
            contentDescription = stringResource(R.string.splash_background),
            modifier = Modifier
                .fillMaxSize()
                .testTag("SPLASH_BACKGROUND_VIEW")
        )
    }

    @Composable
    fun renderBootstrapImage() {
        // useAnimation is fixed for each instance, so a given view always shows either the Rive
        // splash or the static background and never switches between them.
        if (useAnimation) {
            // The loader hands over the animation's event observable through subscribeEvents, so
            // the Rive path feeds the same intent streams as the static path.
            RiveAnimation(
                resId = R.raw.splash_screen,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("SPLASH_ANIMATION_VIEW"),
                fit = Fit.COVER,
                loaderCallback = ::subscribeEvents
            )
        } else {
            this.renderBackgroundImage()
        }
    }

    private fun subscribeEvents(observable: Observable<SplashAnimationEvent>) {
        // The subject is passed as the Observer, so an onComplete or onError from the animation
        // stream also reaches events and terminates it. After that, no further events from either
        // source are delivered.
        observable.subscribe(this@BootstrapView.events)
    }

    @Composable
    fun renderProgress() {
        // The string is resolved here because stringResource is composable and cannot be called
        // inside the non-composable semantics block.
        val contentDescription = stringResource(id = R.string.loading_icon)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .testTag("SPLASH_PROGRESS_VIEW"),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(40.dp)
                    .semantics { this.contentDescription = contentDescription },
                color = ButtonTheme.colors.progressIndicator.color
            )
        }
    }

    @Composable
    fun renderContent(animationState: AnimationState) {
        // Only AnimationType.Splash shows the splash; every other type falls through to the
        // spinner.
        when (animationState.type) {
            AnimationType.Splash -> {
                this.renderBootstrapImage()
                // This sits in the composition body rather than in an effect, so onAnimationRunning() runs on every
                // recomposition while the status stays Running.
                if (animationState.status == BootstrapStatus.Running) {
                    this@BootstrapView.bootstrapSplashAnimationEvents.onAnimationRunning()
                }
            }

            else -> this.renderProgress()
        }
    }

    @Composable
    fun renderStatusBar() {
        val view = LocalView.current
        LaunchedEffect(Unit) {
            // The hosting view's context must be an Activity, or this cast throws
            // ClassCastException. Setting isAppearanceLightStatusBars to false asks for
            // light-coloured status bar icons.
            val window = (view.context as Activity).window
            WindowCompat.getInsetsController(window, view)
                .isAppearanceLightStatusBars = false
        }
    }

    @Composable
    fun renderView(viewState: BootstrapViewState) {
        this.renderStatusBar()
        // The status bar setup above runs for every variant, including Inactive, which draws
        // nothing. ProcessStatus content sits in a box that consumes the system bar insets, so its
        // descendants do not apply them again.
        when (val variant = viewState.variant) {
            is ProcessVariant.ProcessStatus -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .consumeWindowInsets(WindowInsets.systemBars),
                    contentAlignment = Alignment.TopStart
                ) {
                    this@BootstrapView.renderContent(animationState = variant.animationState)
                }
            }

            ProcessVariant.Inactive -> Unit
        }
    }

    /**
     * doOnNext runs per subscriber, so each subscription repeats onAnimationStarted() or onAnimationFinished(). StartEvent yields
     * BootstrapIntent.Retry and FinishEvent yields BootstrapIntent.Start.
     */
    override fun intents(): List<Observable<out MviIntent>> {
        // Worked example for the static splash with one subscriber per stream: StartEvent calls
        // onAnimationStarted() and emits Retry, then FinishEvent calls onAnimationFinished() and
        // emits Start.
        return listOf(
            events
                .filter(::isStartEvent)
                .doOnNext { invokeStart() }
                .map(::toFinishState),
            events
                .filter(::isFinishEvent)
                .doOnNext { invokeFinish() }
                .map(::toStartState)
        )
    }

    private fun isStartEvent(event: SplashAnimationEvent): Boolean = event is SplashAnimationEvent.StartEvent
    private fun toStartState(event: SplashAnimationEvent): BootstrapIntent = BootstrapIntent.Start

    private fun invokeStart() {
        this.bootstrapSplashAnimationEvents.onAnimationStarted()
    }

    private fun toFinishState(event: SplashAnimationEvent): BootstrapIntent = BootstrapIntent.Retry
    private fun isFinishEvent(event: SplashAnimationEvent): Boolean = event is SplashAnimationEvent.FinishEvent

    private fun invokeFinish() {
        this.bootstrapSplashAnimationEvents.onAnimationFinished()
    }

    @Composable
    override fun Theme(content: @Composable () -> Unit) {
        applicationTheme.ProvideTheme {
            content()
        }
    }

    @Composable
    override fun View(currentState: ViewState) {
        // The cast is unchecked, so View must only receive a BootstrapViewState; any other
        // ViewState throws ClassCastException.
        this.renderView(viewState = (currentState as BootstrapViewState))
    }
}
