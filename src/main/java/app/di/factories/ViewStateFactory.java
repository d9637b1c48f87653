package app.di.factories;

import app.settings2.SettingsSideEffectFactory;

/**
 * Supplies a SettingsSideEffectFactory from createSideEffectFactory. Despite the class name, no
 * view state is produced here, and the module is asked again on each get().
 */
public final class ViewStateFactory implements na0.d {
    public final SettingsViewModelModule module;

    public ViewStateFactory(SettingsViewModelModule settingsViewModelModule) {
        this.module = settingsViewModelModule;
    }

    public static ViewStateFactory create(SettingsViewModelModule settingsViewModelModule) {
        return new ViewStateFactory(settingsViewModelModule);
    }

    public static SettingsSideEffectFactory provideViewState(SettingsViewModelModule settingsViewModelModule) {
        return (SettingsSideEffectFactory) na0.f.e(settingsViewModelModule.createSideEffectFactory());
    }

    @Override
    public SettingsSideEffectFactory get() {
        return provideViewState(this.module);
    }
}
