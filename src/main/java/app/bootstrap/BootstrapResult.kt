/*
 * Results emitted by the processor and folded into view state by the reducer.
 */
package app.bootstrap

import android.app.Activity
import app.mvi.MviResult

sealed class BootstrapResult : MviResult {
    object Pending : BootstrapResult()
    object Started : BootstrapResult()
    data class BootstrapProcessComplete(val navigationFunction: Activity.() -> Unit) : BootstrapResult()
}
