package app.di;

import inject.Factory;

/**
 * Exposes isCastEnabled from the core dependencies as a Boolean.
 */
public final class EnabledProviderFactory implements Factory<Boolean> {

    public final ApplicationCoreDependencies module;

    public EnabledProviderFactory(ApplicationCoreDependencies module) {
        this.module = module;
    }

    public static EnabledProviderFactory create(ApplicationCoreDependencies module) {
        return new EnabledProviderFactory(module);
    }

    /**
     * A primitive result, so no null check is needed before boxing.
     */
    public static boolean provideEnabled(ApplicationCoreDependencies module) {
        return module.isCastEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled(module);
    }
}
