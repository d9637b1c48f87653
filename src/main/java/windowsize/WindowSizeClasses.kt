package windowsize

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** The size class of the window that a composition is shown in. */
object WindowSizeClasses {
    /**
     * The size class of the current window, from the screen size (in dp) of the composition's
     * configuration; it changes when the configuration does (rotation, resizing).
     */
    @Composable
    @ReadOnlyComposable
    fun currentWindowSizeClass(): WindowSizeClass {
        val configuration = LocalConfiguration.current
        return WindowSizeClass.calculateFromSize(
            DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
        )
    }
}

/** The width class of the current window, read like a composition local (`.current`). */
object LocalWindowWidthSizeClass {
    val current: WindowWidthSizeClass
        @Composable
        @ReadOnlyComposable
        get() = WindowSizeClasses.currentWindowSizeClass().widthSizeClass
}

/** The size class of the current window, read like a composition local. */
object WindowSizeClassLocal {
    val windowSizeClass = CurrentWindowSizeClass()

    /** Reads [WindowSizeClasses.currentWindowSizeClass] as [current]. */
    class CurrentWindowSizeClass internal constructor() {
        val current: WindowSizeClass
            @Composable
            @ReadOnlyComposable
            get() = WindowSizeClasses.currentWindowSizeClass()
    }
}
