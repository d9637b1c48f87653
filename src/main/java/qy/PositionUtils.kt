package qy

import analytics.Analytics
import androidx.appcompat.app.AppCompatActivity
import courier.Courier

object PositionUtils {

    /**
     * Hands the screen's courier to the back stack monitor at the activity's current back stack
     * depth (see [Analytics.watch]).
     */
    @JvmStatic
    fun trackBackStack(activity: AppCompatActivity, backStackMonitor: Analytics, courier: Courier) {
        backStackMonitor.watch(activity, courier)
    }
}
