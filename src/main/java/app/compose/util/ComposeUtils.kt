/*
 * Helpers for modifier nodes and layouts: the host View's window id, a position on screen, and a
 * check for running under Robolectric.
 */
package app.compose.util

import android.os.Build
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalView

internal fun CompositionLocalConsumerModifierNode.currentWindowId() = currentValueOf(LocalView).windowId

/**
 * Exact string match on the build fingerprint; any other value gives false.
 */
internal fun isRobolectric(): Boolean = Build.FINGERPRINT == "robolectric"

internal fun LayoutCoordinates.screenPosition(): Offset = positionOnScreen()
