/*
 * Adds a deferred PostInitAction to a Dagger multibound set. PositionUtils.trackBackStack receives
 * the activity, the Analytics instance and the courier only when whoever holds the set runs that
 * action.
 */
package app.di7

import androidx.appcompat.app.AppCompatActivity
import app.mvi.PostInitAction
import dagger.Provides
import dagger.multibindings.IntoSet
import courier.Courier
import analytics.Analytics
import qy.PositionUtils

class BackStackModule {
    @Provides
    @IntoSet
    fun provideBackStackMonitor(
        activity: AppCompatActivity,
        activityBackStackMonitor: Analytics,
        courier: Courier
    ): PostInitAction {
        return PostInitAction {
            PositionUtils.trackBackStack(
                activity,
                activityBackStackMonitor,
                courier
            )
        }

    }

}
