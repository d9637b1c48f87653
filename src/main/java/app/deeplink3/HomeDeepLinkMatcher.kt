/*
 * Turns a deep link into a Home navigation action only when the whole URI equals the home URI from
 * ComponentActionUris; any other URI, including one with extra query or path, yields null.
 */
package app.deeplink3

import android.net.Uri
import navigation.HomeNavigator
import navigation.NavigationAction
import app.cards2.ComponentActionUris
import jm.DeepLinkMatcher

/**
 * Matches in-app deeplinks for Home screen
 */
class HomeDeepLinkMatcher(
    navigator: HomeNavigator
) : DeepLinkMatcher<HomeNavigator>(navigator) {

    override fun match(deepLink: Uri): NavigationAction.Home? {

        if (deepLink == ComponentActionUris.homeUri()) {
            return NavigationAction.Home()
        }
        return null
    }
}
