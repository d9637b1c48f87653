/*
 * Dagger factory for a boolean flag that AppServicesModule2.provideCastEnabled derives from
 * CastSettings.
 */
package app.di;

import app.config3.CastSettings;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BooleanFactory implements Factory {
    public final AppServicesModule2 module;
    public final Provider provider;

    public BooleanFactory(AppServicesModule2 module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BooleanFactory create(AppServicesModule2 module, Provider provider) {
        return new BooleanFactory(module, provider);
    }

    /**
     * Returns a primitive, so no null check is applied; get boxes the result into a Boolean.
     */
    public static boolean provideFlag(AppServicesModule2 module, CastSettings castSettings) {
        return module.provideCastEnabled(castSettings);
    }

    @Override
    public Boolean get() {
        return provideFlag(this.module, (CastSettings) this.provider.get());
    }
}
