package backstack

import analytics.Analytics
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import courier.Courier
import java.util.TreeMap

/**
 * The application's back stack monitor. Each screen that hands it its courier is kept at the depth
 * of its activity's fragment back stack at that time; when the back stack is popped to a screen's
 * depth, that screen's courier is sent [ScreenReturned], and the screens above it are forgotten.
 * An activity's watch ends when the activity is destroyed. Main thread only.
 */
class BackStackMonitor : Analytics {
    private val watches = HashMap<AppCompatActivity, Watch>()

    override fun watch(activity: AppCompatActivity, courier: Courier) {
        val watch = watches.getOrPut(activity) {
            val fragmentManager = activity.supportFragmentManager
            Watch(fragmentManager).also { newWatch ->
                fragmentManager.addOnBackStackChangedListener(newWatch)
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        fragmentManager.removeOnBackStackChangedListener(newWatch)
                        watches.remove(activity)
                    }
                })
            }
        }
        watch.couriers[watch.depth] = courier
    }

    private class Watch(private val fragmentManager: FragmentManager) :
        FragmentManager.OnBackStackChangedListener {
        val couriers = TreeMap<Int, Courier>()
        var depth = fragmentManager.backStackEntryCount

        override fun onBackStackChanged() {
            val previousDepth = depth
            depth = fragmentManager.backStackEntryCount
            couriers.tailMap(depth, false).clear()
            if (depth < previousDepth) {
                couriers[depth]?.send(ScreenReturned(depth))
            }
        }
    }
}

/**
 * The screen at [depth] of its activity's back stack is on top again: the screens above it were
 * popped.
 */
data class ScreenReturned(val depth: Int)
