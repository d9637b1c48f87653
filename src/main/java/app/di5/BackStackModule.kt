/*
 * Wraps back-stack tracking in a PostInitAction: creating the handler does nothing, and
 * PositionUtils.trackBackStack receives the activity, the Analytics instance and the courier only
 * when the returned action is invoked.
 */
package app.di5

import androidx.appcompat.app.AppCompatActivity
import app.mvi.PostInitAction
import courier.Courier
import analytics.Analytics
import qy.PositionUtils

class BackStackModule {
    fun createBackStackHandler(activity: AppCompatActivity, activityBackStackMonitor: Analytics, courier: Courier): PostInitAction {
        return PostInitAction { handleBackStack(activity, activityBackStackMonitor, courier) }
    }

    private companion object {
        private fun handleBackStack(activity: AppCompatActivity, activityBackStackMonitor: Analytics, courier: Courier) {
            PositionUtils.trackBackStack(activity, activityBackStackMonitor, courier)
        }
    }
}
