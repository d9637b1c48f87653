package app.di.factories;

import androidx.appcompat.app.AppCompatActivity;

import app.holder.ActivityHolder;

import dagger.internal.Provider;

/**
 * Wraps the AppCompatActivity in an ActivityHolder through the module. The activity is resolved on
 * each get(), so the holder is built around whatever activity the provider returns at that moment.
 */
public final class HolderFactory implements na0.d {
    public final Provider<AppCompatActivity> activityProvider;
    public final SettingsModule parent;

    public HolderFactory(SettingsModule settingsModule, Provider<AppCompatActivity> provider) {
        this.parent = settingsModule;
        this.activityProvider = provider;
    }

    public static HolderFactory create(SettingsModule settingsModule, Provider<AppCompatActivity> provider) {
        return new HolderFactory(settingsModule, provider);
    }

    public static ActivityHolder provideHolder(SettingsModule settingsModule, AppCompatActivity appCompatActivity) {
        return (ActivityHolder) na0.f.e(settingsModule.createActivityHolder(appCompatActivity));
    }

    @Override
    public ActivityHolder get() {
        return provideHolder(this.parent, this.activityProvider.get());
    }
}
