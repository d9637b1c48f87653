package app.navigation

import android.app.Activity
import app.intents.IntentFactory
import home.HomeIntents
import navigation.AudioFocusMode
import navigation.HomeStyleProvider
import navigation.NavigationAction

/**
 * navigate handles NavigationAction.Launch and NavigationAction.Default (the first screen after
 * start-up: home, on its default tab); any other action throws ClassCastException at the cast.
 */
class ActivityNavigator(private val activity: Activity) : HomeStyleProvider, AudioFocusMode {
    override fun navigate(action: NavigationAction) {
        if (action is NavigationAction.Default) {
            return activity.startActivity(HomeIntents.createHomeIntent(activity, null))
        }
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
