package app.deeplink.extra

import android.net.Uri
import app.deeplink3.WeatherDeepLinkHandler
import app.deeplink3.WeatherLocationDeepLinkHandler
import deeplink.DeepLinkHandler
import navigation.HomeNavigator
import navigation.NavigationAction
import navigation.Navigator
import navigation.WebViewNavigator

/**
 * The last of the activity's deep-link handlers: it takes the links that the fixed handlers before
 * it leave, the weather section (`<scheme>://weather`) and the weather location
 * (`<scheme>://weatherLocation`), and hands their action to [navigator], which opens any action.
 */
class ExtraDeepLinkHandler(navigator: Navigator<NavigationAction>) : DeepLinkHandler(navigator) {

    private val handlers: List<DeepLinkHandler> = listOf(
        WeatherDeepLinkHandler(object : HomeNavigator {
            override fun navigate(action: NavigationAction.Home) = navigator.navigate(action)
        }),
        WeatherLocationDeepLinkHandler(object : WebViewNavigator {
            override fun navigate(action: NavigationAction.WeatherLocation) = navigator.navigate(action)
        })
    )

    override fun handle(deepLink: Uri): NavigationAction? =
        handlers.firstNotNullOfOrNull { it.handle(deepLink) }
}
