package jm

import android.net.Uri
import deeplink.DeepLinkHandler
import navigation.NavigationAction
import navigation.Navigator

/**
 * A [DeepLinkHandler] for the app's own links: [match] gives the action that [navigator] opens.
 */
abstract class DeepLinkMatcher<N : Navigator<*>>(navigator: N) : DeepLinkHandler(navigator) {

    abstract fun match(deepLink: Uri): NavigationAction?

    final override fun handle(deepLink: Uri): NavigationAction? = match(deepLink)
}
