/*
 * Exposes a SettingsFragment through FragmentHolder, narrowing fragment to the concrete type.
 */
package app.di.factories

import app.di4.FragmentHolder
import app.resources.SettingsFragment

internal class SettingsFragmentHost(override val fragment: SettingsFragment) :
    FragmentHolder(fragment)
