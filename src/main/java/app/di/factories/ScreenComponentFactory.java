/*
 * Supplies ScreenComponent instances to the graph. get() resolves the builder, the fragment and
 * the dependencies in that order, left to right, and the result is null-checked before it is
 * returned.
 */
package app.di.factories;

import app.resources.SettingsFragment;
import settings.SettingsDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Creates a ScreenComponent by handing a builder, the SettingsFragment and the SettingsDependencies to
 * SettingsComponentFactory, stored here as module. A builder is resolved on every get(), so each
 * call uses whatever builder instance the provider gives.
 */
public final class ScreenComponentFactory implements Factory {
    /**
     * Despite its name, this supplies the SettingsDependencies, the third argument of
     * createSettingsComponent.
     */
    public final Provider<SettingsDependencies> scopeProvider;
    /**
     * Supplies the SettingsFragment, which is passed as the second argument.
     */
    public final Provider<SettingsFragment> stateProvider;
    public final Provider<ScreenComponent.ScreenBuilder> builderProvider;
    public final SettingsComponentFactory module;

    /**
     * Constructor order is module, builder, fragment, dependencies, the same as create and the
     * argument order of provideScreen.
     */
    public ScreenComponentFactory(SettingsComponentFactory settingsComponentFactory, Provider<ScreenComponent.ScreenBuilder> provider, Provider<SettingsFragment> provider2, Provider<SettingsDependencies> provider3) {
        this.module = settingsComponentFactory;
        this.builderProvider = provider;
        this.stateProvider = provider2;
        this.scopeProvider = provider3;
    }

    public static ScreenComponentFactory create(SettingsComponentFactory settingsComponentFactory, Provider<ScreenComponent.ScreenBuilder> provider, Provider<SettingsFragment> provider2, Provider<SettingsDependencies> provider3) {
        return new ScreenComponentFactory(settingsComponentFactory, provider, provider2, provider3);
    }

    /**
     * The parameters screenState and screenScope are the SettingsFragment and the
     * SettingsDependencies. A null ScreenComponent from the module raises a NullPointerException.
     */
    public static ScreenComponent provideScreen(SettingsComponentFactory settingsComponentFactory, ScreenComponent.ScreenBuilder screenBuilder, SettingsFragment screenState, SettingsDependencies screenScope) {
        return (ScreenComponent) Preconditions.checkNotNullFromProvides(settingsComponentFactory.createSettingsComponent(screenBuilder, screenState, screenScope));
    }

    @Override
    public ScreenComponent get() {
        return provideScreen(this.module, this.builderProvider.get(), this.stateProvider.get(), this.scopeProvider.get());
    }
}
