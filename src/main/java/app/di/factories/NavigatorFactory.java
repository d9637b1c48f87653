package app.di.factories;

import app.settings2.SettingsPageFragmentViewState;

/**
 * Takes no providers. The view state comes only from the module's defaultViewState(), which is
 * called again on every get().
 */
public final class NavigatorFactory implements na0.d {
    public final SettingsModule parent;

    public NavigatorFactory(SettingsModule settingsModule) {
        this.parent = settingsModule;
    }

    public static NavigatorFactory create(SettingsModule settingsModule) {
        return new NavigatorFactory(settingsModule);
    }

    public static SettingsPageFragmentViewState provideNavigator(SettingsModule settingsModule) {
        return (SettingsPageFragmentViewState) na0.f.e(settingsModule.defaultViewState());
    }

    @Override
    public SettingsPageFragmentViewState get() {
        return provideNavigator(this.parent);
    }
}
