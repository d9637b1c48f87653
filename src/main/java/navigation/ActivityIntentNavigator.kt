package navigation

import android.app.Activity
import android.content.Intent

/**
 * Navigates by starting an activity: [intentProducer] turns the action into the intent that
 * [activity] starts.
 */
abstract class ActivityIntentNavigator<T : NavigationAction>(
    private val activity: Activity,
    private val intentProducer: (T) -> Intent,
) : Navigator<T> {

    override fun navigate(action: T) {
        activity.startActivity(intentProducer(action))
    }
}
