/*
 * Runs a callback before every draw pass of the host View and returns a handle that unregisters
 * it.
 */
package app.compose.util

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.DisposableHandle

internal fun CompositionLocalConsumerModifierNode.observePreDraw(listener: () -> Unit): DisposableHandle {
    val view = currentValueOf(LocalView)
    val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        listener()
        // Returning true lets the frame draw; false would cancel it.
        return@OnPreDrawListener true
    }
    val viewTreeObserver = view.viewTreeObserver.apply {
        addOnPreDrawListener(preDrawListener)
    }

    fun removePreDraw() {
        // A stored observer may be dead by removal time, so the view's current observer is used
        // instead.
        val treeObserver = if (viewTreeObserver.isAlive) viewTreeObserver else view.viewTreeObserver

        // Remove the listener, falling back to the view's current observer
        treeObserver.removeOnPreDrawListener(preDrawListener)
    }

    return DisposableHandle(::removePreDraw)
}
