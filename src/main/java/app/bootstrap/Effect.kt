/*
 * A one-off effect that asks the view to run a navigation function.
 */
package app.bootstrap

import android.app.Activity
import app.mvi.SideEffect

sealed class Effect : SideEffect {
    data class StartActivity(val activityNavigation: Activity.() -> Unit) : Effect()
}
