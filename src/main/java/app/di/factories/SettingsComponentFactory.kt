/*
 * Builds the settings screen component. It wraps the fragment in a SettingsFragmentHost and passes
 * the settings dependencies as scope to the builder before build().
 */
package app.di.factories

import app.resources.SettingsFragment
import settings.SettingsDependencies

class SettingsComponentFactory {
    fun createSettingsComponent(
        builder: ScreenComponent.ScreenBuilder,
        fragment: SettingsFragment,
        dependencies: SettingsDependencies
    ): ScreenComponent {
        return builder
            .setHost(SettingsFragmentHost(fragment))
            .setScope(dependencies)
            .build()
    }

}
