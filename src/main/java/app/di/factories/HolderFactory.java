package app.di.factories;

import androidx.appcompat.app.AppCompatActivity;

import alert.MaterialAlertModal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the MaterialAlertModal for the AppCompatActivity through the module. The activity is resolved on
 * each get(), so the modal is built for whatever activity the provider returns at that moment.
 */
public final class HolderFactory implements Factory {
    public final Provider<AppCompatActivity> activityProvider;
    public final SettingsModule parent;

    public HolderFactory(SettingsModule settingsModule, Provider<AppCompatActivity> provider) {
        this.parent = settingsModule;
        this.activityProvider = provider;
    }

    public static HolderFactory create(SettingsModule settingsModule, Provider<AppCompatActivity> provider) {
        return new HolderFactory(settingsModule, provider);
    }

    public static MaterialAlertModal provideHolder(SettingsModule settingsModule, AppCompatActivity appCompatActivity) {
        return (MaterialAlertModal) Preconditions.checkNotNullFromProvides(settingsModule.createAlertModal(appCompatActivity));
    }

    @Override
    public MaterialAlertModal get() {
        return provideHolder(this.parent, this.activityProvider.get());
    }
}
