package app.di;

import inject.Factory;
import inject.Preconditions;

/**
 * Supplies the configuration held by the core dependencies.
 */
public final class ControllerProviderFactory implements Factory<ApplicationCoreDependencies.Configuration> {

    public final ApplicationCoreDependencies module;

    public ControllerProviderFactory(ApplicationCoreDependencies module) {
        this.module = module;
    }

    public static ControllerProviderFactory create(ApplicationCoreDependencies module) {
        return new ControllerProviderFactory(module);
    }

    public static ApplicationCoreDependencies.Configuration provideController(ApplicationCoreDependencies module) {
        return Preconditions.checkNotNull(module.getConfiguration());
    }

    /**
     * Each call reads getConfiguration again; a null configuration is caught by checkNotNull.
     */
    @Override
    public ApplicationCoreDependencies.Configuration get() {
        return provideController(module);
    }
}
