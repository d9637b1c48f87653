/*
 * Dagger factory for the LayoutConfiguration that AppModule derives from the Application.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import prism.LayoutConfiguration;

public final class LayoutConfigurationFactory implements Factory {
    public final AppModule module;
    public final Provider provider;

    public LayoutConfigurationFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LayoutConfigurationFactory create(AppModule module, Provider provider) {
        return new LayoutConfigurationFactory(module, provider);
    }

    /**
     * A null configuration throws here; LayoutFeatureFactory takes a value of this type alongside
     * the Application.
     */
    public static LayoutConfiguration provideLayoutConfiguration(AppModule module, Application application) {
        return (LayoutConfiguration) Preconditions.checkNotNullFromProvides(module.provideLayoutConfiguration(application));
    }

    @Override
    public LayoutConfiguration get() {
        // Pulls the Application from its provider again on each call and asks the module for a new
        // configuration.
        return provideLayoutConfiguration(this.module, (Application) this.provider.get());
    }
}
