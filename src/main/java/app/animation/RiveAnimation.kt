package app.animation

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.PlayableInstance
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Plays the Rive file [resId] (a raw resource) in a [RiveAnimationView], scaled by [fit]. The
 * view's playback is handed to [loaderCallback] once, when the view is made, as a stream of
 * [SplashAnimationEvent]: a StartEvent when the animation plays, a FinishEvent when it stops.
 */
@Composable
fun RiveAnimation(
    @RawRes resId: Int,
    modifier: Modifier = Modifier,
    fit: Fit = Fit.CONTAIN,
    loaderCallback: (Observable<SplashAnimationEvent>) -> Unit,
) {
    AndroidView(
        factory = { context ->
            val events = PublishSubject.create<SplashAnimationEvent>()
            RiveAnimationView(context).apply {
                registerListener(PlaybackListener(events))
                // Handed on before the file loads, so the autoplay's start reaches the subscriber.
                loaderCallback(events)
                setRiveResource(resId, fit = fit)
            }
        },
        modifier = modifier,
    )
}

/**
 * Turns the view's play and stop notifications into splash events; pauses, loops, state changes
 * and frames are not reported.
 */
private class PlaybackListener(
    private val events: PublishSubject<SplashAnimationEvent>,
) : RiveFileController.Listener {
    override fun notifyPlay(animation: PlayableInstance) {
        events.onNext(SplashAnimationEvent.StartEvent)
    }

    override fun notifyStop(animation: PlayableInstance) {
        events.onNext(SplashAnimationEvent.FinishEvent)
    }

    override fun notifyPause(animation: PlayableInstance) = Unit

    override fun notifyLoop(animation: PlayableInstance) = Unit

    override fun notifyStateChanged(stateMachineName: String, stateName: String) = Unit

    override fun notifyAdvance(elapsed: Float) = Unit
}
