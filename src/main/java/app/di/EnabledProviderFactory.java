/*
 * Reads the cast-enabled flag from the core dependencies object and returns it boxed as a Boolean.
 */
package app.di;

import dagger.internal.Factory;

public final class EnabledProviderFactory implements Factory<Boolean> {

    public final VelmeDexApplicationCoreDependencies module;

    public EnabledProviderFactory(VelmeDexApplicationCoreDependencies module) {
        this.module = module;
    }

    public static EnabledProviderFactory create(VelmeDexApplicationCoreDependencies module) {
        return new EnabledProviderFactory(module);
    }

    public static boolean provideEnabled(VelmeDexApplicationCoreDependencies module) {
        // A primitive result needs no null check, unlike the object-returning factories.
        return module.getCastEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled(module);
    }
}
