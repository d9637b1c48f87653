/*
 * Dagger factory for a boolean flag that AppModule.provideFeatureFlag reads from the AppComponent2
 * graph.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureFlagFactory implements Factory {
    public final AppModule module;
    public final Provider provider;

    public FeatureFlagFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FeatureFlagFactory create(AppModule module, Provider provider) {
        return new FeatureFlagFactory(module, provider);
    }

    /**
     * A primitive result needs no null check; get boxes it, and the module computes the flag again
     * on every call.
     */
    public static boolean provideFeatureFlag(AppModule module, AppComponent2 appComponent) {
        return module.provideFeatureFlag(appComponent);
    }

    @Override
    public Boolean get() {
        return provideFeatureFlag(this.module, (AppComponent2) this.provider.get());
    }
}
