/*
 * Supplies the PinwheelDelegateAdapter that SettingsAppModule.createPinwheelDelegateAdapter builds
 * from an Activity and the screen's dependencies. get() resolves the activity, then the
 * ScreenScope, and passes both to provideSession.
 */
package app.di.factories;

import android.app.Activity;

import delegates.PinwheelDelegateAdapter;
import app.scope.ScreenScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionFactory implements Factory {
    public final Provider<Activity> activityProvider;
    public final SettingsAppModule module;
    public final Provider<ScreenScope> scopeProvider;

    public SessionFactory(SettingsAppModule settingsAppModule, Provider<Activity> provider, Provider<ScreenScope> provider2) {
        this.module = settingsAppModule;
        this.activityProvider = provider;
        this.scopeProvider = provider2;
    }

    public static SessionFactory create(SettingsAppModule settingsAppModule, Provider<Activity> provider, Provider<ScreenScope> provider2) {
        return new SessionFactory(settingsAppModule, provider, provider2);
    }

    public static PinwheelDelegateAdapter provideSession(SettingsAppModule settingsAppModule, Activity activity, ScreenScope screenScope) {
        // The ScreenScope is downcast to settings.SettingsDependencies, which the module method
        // takes. A resolved scope that is not a SettingsDependencies throws a ClassCastException
        // before the module runs, and a null adapter throws a NullPointerException.
        return (PinwheelDelegateAdapter) Preconditions.checkNotNullFromProvides(settingsAppModule.createPinwheelDelegateAdapter(activity, (settings.SettingsDependencies) screenScope));
    }

    @Override
    public PinwheelDelegateAdapter get() {
        return provideSession(this.module, this.activityProvider.get(), this.scopeProvider.get());
    }
}
