package deeplink

import android.net.Uri
import navigation.NavigationAction
import navigation.Navigator

/**
 * Turns the deep links it knows into a [NavigationAction] and hands that action to [navigator].
 */
abstract class DeepLinkHandler(private val navigator: Navigator<*>) {

    /**
     * The action for [deepLink], or null when this handler does not take that link.
     */
    abstract fun handle(deepLink: Uri): NavigationAction?

    /**
     * A function that opens [deepLink], or null when this handler does not take it.
     */
    fun createDeepLinkAction(deepLink: Uri): (() -> Unit)? {
        val action = handle(deepLink) ?: return null
        @Suppress("UNCHECKED_CAST")
        return { (navigator as Navigator<NavigationAction>).navigate(action) }
    }
}
