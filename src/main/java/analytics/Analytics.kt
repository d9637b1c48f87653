package analytics

import androidx.appcompat.app.AppCompatActivity
import courier.Courier

/**
 * Watches an activity's back stack for the screens that hand it on (the layout screens and the
 * activities' back stack handlers).
 */
interface Analytics {

    /**
     * Hands [courier] the back stack changes of [activity] that bring its screen (the one on top of
     * the back stack now) back on top.
     */
    fun watch(activity: AppCompatActivity, courier: Courier)
}
