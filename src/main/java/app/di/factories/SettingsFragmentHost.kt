package app.di.factories

import app.di4.FragmentPresenterBase
import app.resources.SettingsFragment

/**
 * Wraps the settings fragment so it can be passed to ScreenBuilder.setHost.
 */
internal class SettingsFragmentHost(fragment: SettingsFragment) :
    FragmentPresenterBase<SettingsFragment>(fragment)
