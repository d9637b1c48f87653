package app.di.factories;

import app.resources.ScreenState;
import app.scope.ScreenScope;

import dagger.internal.Provider;

/**
 * Creates a ScreenComponent by handing a builder, the ScreenState and the ScreenScope to
 * SettingsComponentFactory, stored here as module. A builder is resolved on every get(), so each
 * call uses whatever builder instance the provider gives.
 */
public final class ScreenComponentFactory implements na0.d {
    public final Provider<ScreenScope> scopeProvider;
    public final Provider<ScreenState> stateProvider;
    public final Provider<ScreenComponent.ScreenBuilder> builderProvider;
    public final SettingsComponentFactory module;

    /**
     * Parameter order is builder, then state, then scope. The field declaration order differs and
     * has no effect.
     */
    public ScreenComponentFactory(SettingsComponentFactory settingsComponentFactory, Provider<ScreenComponent.ScreenBuilder> provider, Provider<ScreenState> provider2, Provider<ScreenScope> provider3) {
        this.module = settingsComponentFactory;
        this.builderProvider = provider;
        this.stateProvider = provider2;
        this.scopeProvider = provider3;
    }

    public static ScreenComponentFactory create(SettingsComponentFactory settingsComponentFactory, Provider<ScreenComponent.ScreenBuilder> provider, Provider<ScreenState> provider2, Provider<ScreenScope> provider3) {
        return new ScreenComponentFactory(settingsComponentFactory, provider, provider2, provider3);
    }

    public static ScreenComponent provideScreen(SettingsComponentFactory settingsComponentFactory, ScreenComponent.ScreenBuilder screenBuilder, ScreenState screenState, ScreenScope screenScope) {
        return (ScreenComponent) na0.f.e(settingsComponentFactory.createSettingsComponent(screenBuilder, screenState, screenScope));
    }

    @Override
    public ScreenComponent get() {
        return provideScreen(this.module, this.builderProvider.get(), this.stateProvider.get(), this.scopeProvider.get());
    }
}
