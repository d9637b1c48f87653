package com.evtetec.dmp.internal.utils

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.evtetec.dmp.internal.logcat.logcatW

/**
 * Creates a window context associated with the [Context] referenced by this [Context]
 * See [ContextWrapper.createWindowContext]
 *
 * @return A window context on the primary display (Display 0), the display context when the
 * window context cannot be created, or this [Context] when it already is a UI context, the
 * platform is older than Android R or no default display is found
 */
internal fun Context.getUiContext(): Context {
    // need to associate this context with the default display because the UI context is currently
    // associated with the primary display (aka display 0)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // createWindowContext exists only from Android R, so older platforms get this context
        // unchanged.
        return this
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isUiContext) {
        // isUiContext exists only from Android S; a context that is already a UI context needs no
        // wrapping.
        return this
    }
    val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
    if (display == null) {
        logcatW { "No default display found, returning" }
        return this
    }
    // get the display context for display 0 (default), aka UI Context
    val displayContext = createDisplayContext(display)
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android S the display is passed explicitly; on R the window context takes its
            // display from displayContext.
            displayContext.createWindowContext(display, WindowManager.LayoutParams.TYPE_APPLICATION, null)
        } else {
            displayContext.createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION, null)
        }
    } catch (e: Exception) {
        // Any failure falls back to the display context, which is tied to the default display but
        // is not a window context.
        logcatW(throwable = e) {
            "Exception thrown while creating a windowContext, returning the displayContext"
        }
        displayContext ?: this
    }
}
