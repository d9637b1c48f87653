@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package components

import androidx.compose.ui.unit.Dp

/**
 * Makes Material's [TabPosition] for [EntityTabRow], which lays its tabs out itself: Material keeps
 * the constructor to its own module.
 */
internal object TabPositions {
    fun of(left: Dp, width: Dp, contentWidth: Dp): TabPosition = TabPosition(left, width, contentWidth)
}
