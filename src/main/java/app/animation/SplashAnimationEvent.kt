package app.animation

/**
 * What the splash animation reports to the splash screen: that it started playing and that it
 * finished.
 */
sealed class SplashAnimationEvent {
    object StartEvent : SplashAnimationEvent()

    object FinishEvent : SplashAnimationEvent()
}
