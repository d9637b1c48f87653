/*
 * Dagger factory that builds a LayoutFeature through AppModule from the Application and a
 * LayoutConfiguration.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import prism.LayoutConfiguration;
import app.layout.LayoutFeature;

public final class LayoutFeatureFactory implements Factory {
    public final AppModule module;
    /**
     * Gives the Application; provider2 gives the LayoutConfiguration, the same type that
     * LayoutConfigurationFactory produces.
     */
    public final Provider provider;
    public final Provider provider2;

    public LayoutFeatureFactory(AppModule module, Provider provider, Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static LayoutFeatureFactory create(AppModule module, Provider provider, Provider provider2) {
        return new LayoutFeatureFactory(module, provider, provider2);
    }

    /**
     * A null result throws; the configuration argument is passed through to the module unchanged,
     * next to the application.
     */
    public static LayoutFeature provideLayoutFeature(AppModule module, Application application,
                                                     LayoutConfiguration configuration) {
        return (LayoutFeature) Preconditions.checkNotNullFromProvides(module.provideLayoutFeature(application, configuration));
    }

    @Override
    public LayoutFeature get() {
        return provideLayoutFeature(this.module, (Application) this.provider.get(),
                (LayoutConfiguration) this.provider2.get());
    }
}
