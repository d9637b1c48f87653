package settingsnavigation

import navigation.NavigationAction
import navigation.SettingsNavigator

/**
 * The default for layout screens that offer no settings: opening settings does nothing.
 */
class DefaultSettingsNavigator : SettingsNavigator {
    override fun navigate(action: NavigationAction.Settings) = Unit
}
