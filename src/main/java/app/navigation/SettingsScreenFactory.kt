package app.navigation

/**
 * Builds the settings screen: SettingsNavigationModule binds it and SettingsScreenComponent hands
 * it on. No caller reads a member of it yet.
 */
interface SettingsScreenFactory
