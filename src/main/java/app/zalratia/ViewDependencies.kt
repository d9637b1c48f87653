package app.zalratia

import androidx.fragment.app.FragmentManager
import app.theme.ApplicationTheme

/**
 * What a layout screen's view is drawn with: the app's theme and the fragment manager that holds
 * the fragments its sections add.
 */
data class ViewDependencies(
    val applicationTheme: ApplicationTheme,
    val fragmentManager: FragmentManager,
)
