// Stands in for Compose Material 3's material3-window-size-class library, which the registry here
// doesn't serve: the window size class and its width classes, with Material's width breakpoints
// (600dp and 840dp); only the members the app calls.
package androidx.compose.material3.windowsizeclass

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** The size class of a window, read through its [widthSizeClass]. */
@Immutable
class WindowSizeClass private constructor(val widthSizeClass: WindowWidthSizeClass) {

    override fun equals(other: Any?): Boolean =
        other is WindowSizeClass && other.widthSizeClass == widthSizeClass

    override fun hashCode(): Int = widthSizeClass.hashCode()

    override fun toString(): String = "WindowSizeClass($widthSizeClass)"

    companion object {
        /** The size class of a window of [size]. */
        fun calculateFromSize(size: DpSize): WindowSizeClass =
            WindowSizeClass(WindowWidthSizeClass.fromWidth(size.width))
    }
}

/** The width class of a window: [Compact] below 600dp, [Medium] below 840dp, else [Expanded]. */
@Immutable
@JvmInline
value class WindowWidthSizeClass private constructor(private val value: Int) :
    Comparable<WindowWidthSizeClass> {

    override fun compareTo(other: WindowWidthSizeClass): Int = value.compareTo(other.value)

    override fun toString(): String = when (this) {
        Compact -> "WindowWidthSizeClass.Compact"
        Medium -> "WindowWidthSizeClass.Medium"
        else -> "WindowWidthSizeClass.Expanded"
    }

    companion object {
        val Compact = WindowWidthSizeClass(0)
        val Medium = WindowWidthSizeClass(1)
        val Expanded = WindowWidthSizeClass(2)

        internal fun fromWidth(width: Dp): WindowWidthSizeClass {
            require(width >= 0.dp) { "Width must not be negative" }
            return when {
                width < 600.dp -> Compact
                width < 840.dp -> Medium
                else -> Expanded
            }
        }
    }
}
