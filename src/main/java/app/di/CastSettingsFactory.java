/*
 * Dagger factory that builds CastSettings through AppServicesModule2.provideCastSettingsRepository
 * from the Application and a cast-enabled flag.
 */
package app.di;

import android.app.Application;

import app.config3.CastSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CastSettingsFactory implements Factory {
    public final AppServicesModule2 module;
    /**
     * Gives the Application; provider2 gives the boxed Boolean flag.
     */
    public final Provider provider;
    public final Provider provider2;

    public CastSettingsFactory(AppServicesModule2 module, Provider provider, Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static CastSettingsFactory create(AppServicesModule2 module, Provider provider,
                                             Provider provider2) {
        return new CastSettingsFactory(module, provider, provider2);
    }

    public static CastSettings provideCastSettings(AppServicesModule2 module, Application application,
                                                   boolean castEnabled) {
        return (CastSettings) Preconditions.checkNotNullFromProvides(module.provideCastSettingsRepository(application, castEnabled));
    }

    @Override
    public CastSettings get() {
        // Unboxing the Boolean throws a NullPointerException if provider2 yields null, before the
        // module is reached.
        return provideCastSettings(this.module, (Application) this.provider.get(),
                (Boolean) this.provider2.get());
    }
}
