/*
 * Decides a feature flag from the service subcomponent: get() fetches the subcomponent each time,
 * lets the module's isFeatureEnabled answer and boxes the result.
 */
package app.di;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class FlagProviderFactory implements Factory<Boolean> {

    public final AppModule module;
    public final Provider<ServiceSubcomponent> provider;

    public FlagProviderFactory(AppModule module, Provider<ServiceSubcomponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FlagProviderFactory create(AppModule module, Provider<ServiceSubcomponent> provider) {
        return new FlagProviderFactory(module, provider);
    }

    public static boolean provideFlag(AppModule module, ServiceSubcomponent compScope) {
        // The boolean is primitive, so there is no null check here.
        return module.isFeatureEnabled(compScope);
    }

    @Override
    public Boolean get() {
        return provideFlag(module, provider.get());
    }
}
