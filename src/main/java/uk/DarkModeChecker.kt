package uk

import android.content.Context
import android.content.res.Configuration

/**
 * Whether the app is shown in its dark theme: the night mode of the context's configuration
 * (the system setting, or the app's own choice applied through AppCompatDelegate).
 */
object DarkModeChecker {
    fun isEnableDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
