package uk

import androidx.activity.ComponentActivity

/**
 * Runs [action] when the activity's context becomes available, at the start of onCreate and
 * before any state is restored (and again on each recreation of the activity).
 */
fun ComponentActivity.registerInitialAction(action: () -> Unit) {
    addOnContextAvailableListener { action() }
}
