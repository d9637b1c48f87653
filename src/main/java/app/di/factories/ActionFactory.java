/*
 * Supplies the SettingsReducer that SettingsViewModelModule.createDefaultResult builds, with no
 * other dependency; get() forwards the stored module to the static provideAction, where
 * checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package app.di.factories;

import app.settings2.SettingsReducer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionFactory implements Factory {
    public final SettingsViewModelModule module;

    public ActionFactory(SettingsViewModelModule settingsViewModelModule) {
        this.module = settingsViewModelModule;
    }

    public static ActionFactory create(SettingsViewModelModule settingsViewModelModule) {
        return new ActionFactory(settingsViewModelModule);
    }

    public static SettingsReducer provideAction(SettingsViewModelModule settingsViewModelModule) {
        return (SettingsReducer) Preconditions.checkNotNullFromProvides(settingsViewModelModule.createDefaultResult());
    }

    @Override
    public SettingsReducer get() {
        return provideAction(this.module);
    }
}
