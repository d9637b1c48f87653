package app.navigation

import android.app.Activity
import app.intents.IntentFactory
import navigation.AudioFocusMode
import navigation.HomeStyleProvider
import navigation.NavigationAction

/**
 * navigate only handles NavigationAction.Launch; any other action throws ClassCastException at the
 * cast.
 */
class ActivityNavigator(private val activity: Activity) : HomeStyleProvider, AudioFocusMode {
    override fun navigate(action: NavigationAction) {
        launchActivity(action as NavigationAction.Launch)
    }

    /**
     * Starts the activity described by [arguments].
     */
    fun launchActivity(
        arguments: NavigationAction.Launch
    ) {
        val intent = IntentFactory.create(activity, arguments.destination, arguments.extras)
        activity.startActivity(intent)
    }
}
