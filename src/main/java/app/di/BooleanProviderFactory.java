/*
 * Exposes the module's isEnabled flag as a Boolean; get() boxes the primitive that provideFlag
 * returns.
 */
package app.di;

import dagger.internal.Factory;

public final class BooleanProviderFactory implements Factory<Boolean> {

    public final AppModule module;

    public BooleanProviderFactory(AppModule module) {
        this.module = module;
    }

    public static BooleanProviderFactory create(AppModule module) {
        return new BooleanProviderFactory(module);
    }

    public static boolean provideFlag(AppModule module) {
        // A primitive boolean cannot be null, so no checkNotNull is needed.
        return module.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideFlag(module);
    }
}
