package app.di.factories;

import androidx.appcompat.app.AppCompatActivity;

import helpers.SnackBarHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the Function0 that the module builds as a snack bar error callback, bound to the
 * activity and the snackbar helper. Each get() builds it again from freshly resolved providers.
 */
public final class CallbackFactory implements Factory {
    public final Provider<AppCompatActivity> activityProvider;
    public final Provider<SnackBarHelper> loaderProvider;
    public final SettingsModule parent;

    public CallbackFactory(SettingsModule settingsModule, Provider<AppCompatActivity> provider, Provider<SnackBarHelper> provider2) {
        this.parent = settingsModule;
        this.activityProvider = provider;
        this.loaderProvider = provider2;
    }

    public static CallbackFactory create(SettingsModule settingsModule, Provider<AppCompatActivity> provider, Provider<SnackBarHelper> provider2) {
        return new CallbackFactory(settingsModule, provider, provider2);
    }

    /**
     * The raw Function0 result carries no type check on what the callback returns.
     */
    public static Function0 provideCallback(SettingsModule settingsModule, AppCompatActivity appCompatActivity, SnackBarHelper contentLoader) {
        return (Function0) Preconditions.checkNotNullFromProvides(settingsModule.snackBarErrorCallback(appCompatActivity, contentLoader));
    }

    @Override
    public Function0 get() {
        return provideCallback(this.parent, this.activityProvider.get(), this.loaderProvider.get());
    }
}
