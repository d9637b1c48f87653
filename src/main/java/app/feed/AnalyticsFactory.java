/*
 * Dagger factory that yields a ScreenFactory from the module's createColorThemeSpec. Each get
 * reads a ColorTokens and a StringHelper from its two providers.
 */
package app.feed;

import helpers.StringHelper;

import app.ui.common.ScreenFactory;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tokens.ColorTokens;

@SuppressWarnings("unchecked")
public final class AnalyticsFactory implements Factory {
    public final Provider configProvider;
    public final Provider clockProvider;
    public final FeedModule module;

    public AnalyticsFactory(FeedModule feedModule, Provider provider, Provider provider2) {
        this.module = feedModule;
        this.configProvider = provider;
        this.clockProvider = provider2;
    }

    public static AnalyticsFactory create(FeedModule feedModule, Provider provider, Provider provider2) {
        return new AnalyticsFactory(feedModule, provider, provider2);
    }

    /**
     * checkNotNullFromProvides throws if createColorThemeSpec returns null, so this method never
     * returns null.
     */
    public static ScreenFactory provideAnalytics(FeedModule feedModule, ColorTokens hooks, StringHelper clock) {
        return (ScreenFactory) Preconditions.checkNotNullFromProvides(feedModule.createColorThemeSpec(hooks, clock));
    }

    @Override
    public ScreenFactory get() {
        // Both providers are read again on every call; configProvider must supply the ColorTokens
        // and clockProvider the StringHelper, or the casts fail.
        return provideAnalytics(module, (ColorTokens) configProvider.get(), (StringHelper) clockProvider.get());
    }
}
