/*
 * Supplies the page id String that SettingsModule.getPageId reads from a Bundle. get() resolves
 * the bundle from bundleProvider on every call and passes it to the static provideSavedArg.
 */
package app.di.factories;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SavedArgFactory implements Factory {
    public final Provider<Bundle> bundleProvider;
    public final SettingsModule parent;

    public SavedArgFactory(SettingsModule settingsModule, Provider<Bundle> provider) {
        this.parent = settingsModule;
        this.bundleProvider = provider;
    }

    public static SavedArgFactory create(SettingsModule settingsModule, Provider<Bundle> provider) {
        return new SavedArgFactory(settingsModule, provider);
    }

    /**
     * A null id from getPageId is never returned: checkNotNullFromProvides throws a
     * NullPointerException instead.
     */
    public static String provideSavedArg(SettingsModule settingsModule, Bundle bundle) {
        return (String) Preconditions.checkNotNullFromProvides(settingsModule.getPageId(bundle));
    }

    @Override
    public String get() {
        return provideSavedArg(this.parent, this.bundleProvider.get());
    }
}
