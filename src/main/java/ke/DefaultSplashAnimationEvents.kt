package ke

import bootstrapcore.TeamAssemblyEvent

/**
 * The splash animation events of an app that takes no action of its own while the splash
 * animation starts, runs or finishes.
 */
class DefaultSplashAnimationEvents : TeamAssemblyEvent {
    override fun a() = Unit

    override fun b() = Unit

    override fun c() = Unit
}
