package app.di.factories;

import app.content.DefaultFeatureContext;

/**
 * Despite its name, provideListener returns a DefaultFeatureContext.Builder, the same type
 * ProcessorFactory takes as input.
 */
public final class ListenerFactory implements na0.d {
    public final SettingsFeatureModule module;

    public ListenerFactory(SettingsFeatureModule settingsFeatureModule) {
        this.module = settingsFeatureModule;
    }

    public static ListenerFactory create(SettingsFeatureModule settingsFeatureModule) {
        return new ListenerFactory(settingsFeatureModule);
    }

    public static DefaultFeatureContext.Builder provideListener(SettingsFeatureModule settingsFeatureModule) {
        return (DefaultFeatureContext.Builder) na0.f.e(settingsFeatureModule.createFeatureContextBuilder());
    }

    @Override
    public DefaultFeatureContext.Builder get() {
        return provideListener(this.module);
    }
}
