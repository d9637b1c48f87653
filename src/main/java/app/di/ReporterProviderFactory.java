/*
 * Supplies a DeepLinkFactory that the activity component factory's provideNavigationItems derives
 * from an AppComponent, which get() fetches from its provider on every call.
 */
package app.di;

import dagger.internal.Provider;

import deeplink.DeepLinkFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReporterProviderFactory implements Factory<DeepLinkFactory> {

    public final ActivityComponentFactory module;
    /**
     * Source of the AppComponent, the only input besides the module.
     */
    public final Provider<AppComponent> provider;

    public ReporterProviderFactory(ActivityComponentFactory module, Provider<AppComponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReporterProviderFactory create(ActivityComponentFactory module, Provider<AppComponent> provider) {
        return new ReporterProviderFactory(module, provider);
    }

    public static DeepLinkFactory provideReporter(ActivityComponentFactory module, AppComponent component) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(module.provideNavigationItems(component));
    }

    @Override
    public DeepLinkFactory get() {
        return provideReporter(module, provider.get());
    }
}
