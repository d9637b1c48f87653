/*
 * Supplies the SettingsScreenFactory from SettingsNavigationModule, which makes a new
 * SettingsFragmentFactory on each call; a null result throws.
 */
package app.di;

import app.navigation.SettingsScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsScreenFactoryModule implements Factory {
    public static SettingsScreenFactory provideSettingsScreenFactory(SettingsNavigationModule settingsNavigationModule) {
        return (SettingsScreenFactory) Preconditions.checkNotNullFromProvides(settingsNavigationModule.provideSettingsScreenFactory());
    }
}
