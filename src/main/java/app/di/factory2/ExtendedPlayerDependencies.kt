/*
 * Groups the courier, the AppConfig breadcrumb source, the navigator, an optional
 * NetworkConnectivity tracker and the custom theme as read-only constructor properties.
 */
package app.di.factory2

import courier.Courier
import navigation.ExtendedPlayerNavigator
import app.cast.NetworkConnectivity
import app.analytics3.AppConfig
import theme.CustomTheme

class ExtendedPlayerDependencies(
    val courier: Courier,
    val breadCrumber: AppConfig,
    val extendedPlayerNavigator: ExtendedPlayerNavigator,
    val playbackTracker: NetworkConnectivity?,
    val customThemeConfiguration: CustomTheme
)
