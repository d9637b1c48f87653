package scrolling

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * The connection that the scrolling content of a page hands its scrolls to (the page's app bar
 * collapses through it); null where the page provides none.
 */
val LocalNestedScrollConnection = staticCompositionLocalOf<NestedScrollConnection?> { null }
