package bootstrapcore

/**
 * Listens to the splash animation: onAnimationRunning is called while the animation is running (on every
 * recomposition of the splash), onAnimationStarted when it starts and onAnimationFinished when it has finished.
 */
interface BootstrapSplashAnimationEvents {
    fun onAnimationFinished()

    fun onAnimationStarted()

    fun onAnimationRunning()
}
