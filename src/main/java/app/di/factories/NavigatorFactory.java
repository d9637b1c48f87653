/*
 * Supplies the SettingsPageFragmentViewState returned by SettingsModule.defaultViewState, with no
 * other dependencies. get() calls the module again each time through provideNavigator, and
 * checkNotNullFromProvides turns a null view state into a NullPointerException.
 */
package app.di.factories;

import app.settings2.SettingsPageFragmentViewState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory implements Factory {
    public final SettingsModule parent;

    public NavigatorFactory(SettingsModule settingsModule) {
        this.parent = settingsModule;
    }

    public static NavigatorFactory create(SettingsModule settingsModule) {
        return new NavigatorFactory(settingsModule);
    }

    public static SettingsPageFragmentViewState provideNavigator(SettingsModule settingsModule) {
        return (SettingsPageFragmentViewState) Preconditions.checkNotNullFromProvides(settingsModule.defaultViewState());
    }

    @Override
    public SettingsPageFragmentViewState get() {
        return provideNavigator(this.parent);
    }
}
