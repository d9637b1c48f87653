package ke

import bootstrapcore.BootstrapSplashAnimationEvents

/**
 * The splash animation events of an app that takes no action of its own while the splash
 * animation starts, runs or finishes.
 */
class DefaultSplashAnimationEvents : BootstrapSplashAnimationEvents {
    override fun onAnimationFinished() = Unit

    override fun onAnimationStarted() = Unit

    override fun onAnimationRunning() = Unit
}
