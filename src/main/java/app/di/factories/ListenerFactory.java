/*
 * Supplies a DefaultFeatureContext.Builder from SettingsFeatureModule.createFeatureContextBuilder,
 * which takes no arguments. get() forwards the stored module to the static provideListener, and a
 * null builder from the module is rejected with a NullPointerException.
 */
package app.di.factories;

import app.content.DefaultFeatureContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenerFactory implements Factory {
    public final SettingsFeatureModule module;

    public ListenerFactory(SettingsFeatureModule settingsFeatureModule) {
        this.module = settingsFeatureModule;
    }

    public static ListenerFactory create(SettingsFeatureModule settingsFeatureModule) {
        return new ListenerFactory(settingsFeatureModule);
    }

    public static DefaultFeatureContext.Builder provideListener(SettingsFeatureModule settingsFeatureModule) {
        return (DefaultFeatureContext.Builder) Preconditions.checkNotNullFromProvides(settingsFeatureModule.createFeatureContextBuilder());
    }

    @Override
    public DefaultFeatureContext.Builder get() {
        return provideListener(this.module);
    }
}
