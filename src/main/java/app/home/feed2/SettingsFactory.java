/*
 * Supplies a ScreenFactory that the component's createComponentFactory builds from a boolean flag,
 * a StringHelper and ColorTokens. Each get() reads the three providers in that order, unboxes the
 * flag, and returns the component's result after a non-null check. Nothing is cached between
 * calls. ServiceFactory takes a ScreenFactory among its inputs.
 */
package app.home.feed2;

import tokens.ColorTokens;

import app.ui.common.ScreenFactory;

import dagger.internal.Provider;

import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory {

    public final HomeFeedDependenciesModule component;
    public final Provider<Boolean> enabled;
    /**
     * userProvider yields a StringHelper and configProvider yields ColorTokens; the names do not
     * follow the types.
     */
    public final Provider<StringHelper> userProvider;
    public final Provider<ColorTokens> configProvider;

    public SettingsFactory(HomeFeedDependenciesModule component, Provider<Boolean> enabled,
            Provider<StringHelper> userProvider, 
            Provider<ColorTokens> configProvider) {
        this.component = component;
        this.enabled = enabled;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
    }

    public static SettingsFactory create(HomeFeedDependenciesModule component,
            Provider<Boolean> enabled, 
            Provider<StringHelper> userProvider, 
            Provider<ColorTokens> configProvider) {
        return new SettingsFactory(component, enabled, userProvider, configProvider);
    }

    public static ScreenFactory provideSettings(HomeFeedDependenciesModule component, boolean enabled,
            StringHelper user, ColorTokens config) {
        // The component receives the flag, the helper and the colors in that order; a null result
        // throws NullPointerException on the next line.
        ScreenFactory screen = component.createComponentFactory(enabled, user, config);
        return Preconditions.checkNotNullFromProvides(screen);
    }

    @Override
    public ScreenFactory get() {
        HomeFeedDependenciesModule component = this.component;
        // A null Boolean from enabled throws NullPointerException here, before the helper and
        // color providers are read.
        boolean enabled = this.enabled.get().booleanValue();
        StringHelper user = this.userProvider.get();
        ColorTokens config = this.configProvider.get();
        return SettingsFactory.provideSettings(component, enabled, user, config);
    }
}
