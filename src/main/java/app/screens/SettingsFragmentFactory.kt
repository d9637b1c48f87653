package app.screens

import app.navigation.SettingsScreenFactory

/** The settings screen's factory (its page is app.resources.SettingsFragment). */
class SettingsFragmentFactory : SettingsScreenFactory
