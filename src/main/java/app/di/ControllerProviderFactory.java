package app.di;

import inject.Factory;
import inject.Preconditions;

/**
 * Supplies the configuration held by the core dependencies.
 */
public final class ControllerProviderFactory implements Factory<VelmeDexApplicationCoreDependencies.Configuration> {

    public final VelmeDexApplicationCoreDependencies module;

    public ControllerProviderFactory(VelmeDexApplicationCoreDependencies module) {
        this.module = module;
    }

    public static ControllerProviderFactory create(VelmeDexApplicationCoreDependencies module) {
        return new ControllerProviderFactory(module);
    }

    public static VelmeDexApplicationCoreDependencies.Configuration provideController(VelmeDexApplicationCoreDependencies module) {
        return Preconditions.checkNotNull(module.getConfiguration());
    }

    /**
     * Each call reads getConfiguration again; a null configuration is caught by checkNotNull.
     */
    @Override
    public VelmeDexApplicationCoreDependencies.Configuration get() {
        return provideController(module);
    }
}
