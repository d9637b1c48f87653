/*
 * Creates a new SettingsFragmentFactory, as the SettingsScreenFactory, each time it is asked.
 */
package app.di;

import app.navigation.SettingsScreenFactory;
import app.screens.SettingsFragmentFactory;

public final class SettingsNavigationModule {
    public final SettingsScreenFactory provideSettingsScreenFactory() {
        return new SettingsFragmentFactory();
    }
}
