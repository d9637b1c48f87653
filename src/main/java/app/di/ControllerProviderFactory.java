/*
 * Supplies the Datadog configuration held by the core dependencies object, with that object as the
 * only input. The static provideController does the lookup and null check, so it can be used
 * without a factory instance.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerProviderFactory implements Factory<VelmeDexApplicationCoreDependencies.DatadogConfiguration> {

    /**
     * Stored as given and read only when a configuration is requested.
     */
    public final VelmeDexApplicationCoreDependencies module;

    public ControllerProviderFactory(VelmeDexApplicationCoreDependencies module) {
        this.module = module;
    }

    public static ControllerProviderFactory create(VelmeDexApplicationCoreDependencies module) {
        return new ControllerProviderFactory(module);
    }

    public static VelmeDexApplicationCoreDependencies.DatadogConfiguration provideController(VelmeDexApplicationCoreDependencies module) {
        return Preconditions.checkNotNull(module.getDatadogConfiguration());
    }

    /**
     * Each call reads getDatadogConfiguration again; a null configuration is caught by checkNotNull.
     */
    @Override
    public VelmeDexApplicationCoreDependencies.DatadogConfiguration get() {
        return provideController(module);
    }
}
