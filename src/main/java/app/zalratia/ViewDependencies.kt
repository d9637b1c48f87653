package app.zalratia

import androidx.fragment.app.FragmentManager
import app.theme.ApplicationTheme

/**
 * What a layout screen's view is drawn with: the app's theme and the fragment manager that holds
 * the fragments its sections add.
 */
data class ViewDependencies(
    val errorFactory: (@androidx.compose.runtime.Composable (Throwable, () -> Unit) -> Unit)? = null,
    val loadingFactory: (@androidx.compose.runtime.Composable (androidx.compose.ui.Modifier) -> Unit)? = null,
    val isNestedScrollEnabled: Boolean = true,
    val retryContent: layoutview.RetryContent? = null,
    val brandResources: theme.BrandResources? = null,
    val applicationTheme: ApplicationTheme,
    val fragmentManager: FragmentManager,
)
