package app.di.factories;

import app.settings2.SettingsSideEffectFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a SettingsSideEffectFactory from createSideEffectFactory. Despite the class name, no
 * view state is produced here, and the module is asked again on each get().
 */
public final class ViewStateFactory implements Factory {
    public final SettingsViewModelModule module;

    public ViewStateFactory(SettingsViewModelModule settingsViewModelModule) {
        this.module = settingsViewModelModule;
    }

    public static ViewStateFactory create(SettingsViewModelModule settingsViewModelModule) {
        return new ViewStateFactory(settingsViewModelModule);
    }

    public static SettingsSideEffectFactory provideViewState(SettingsViewModelModule settingsViewModelModule) {
        return (SettingsSideEffectFactory) Preconditions.checkNotNullFromProvides(settingsViewModelModule.createSideEffectFactory());
    }

    @Override
    public SettingsSideEffectFactory get() {
        return provideViewState(this.module);
    }
}
