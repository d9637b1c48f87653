package app.di;

import app.navigation.SettingsScreenFactory;

public abstract class SettingsScreenFactoryModule implements na0.d {
    /**
     * Each call yields a new SettingsFragmentFactory through SettingsNavigationModule.
     */
    public static SettingsScreenFactory provideSettingsScreenFactory(SettingsNavigationModule settingsNavigationModule) {
        return (SettingsScreenFactory) na0.f.e(settingsNavigationModule.provideSettingsScreenFactory());
    }
}
