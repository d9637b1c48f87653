/*
 * Chooses between deep-link navigation to a URI and the default navigation.
 */
package app.bootstrap

import android.net.Uri

sealed class NavigationStrategy {
    data class DeepLink(val uri: Uri) : NavigationStrategy()
    object Default : NavigationStrategy()
}
