/*
 * Builds the NetworkComponent through the cache module's provideOkHttpCache, which receives the
 * Application and the service subcomponent. get() pulls both from their providers on every call,
 * and the static provideCore rejects a null result.
 */
package app.di;

import android.app.Application;

import dagger.internal.Provider;

import di.network.NetworkComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProviderFactory implements Factory<NetworkComponent> {

    public final HttpCacheModule module;
    /**
     * Supplies the Application, the first argument to provideOkHttpCache.
     */
    public final Provider<Application> provider;
    /**
     * Supplies the ServiceSubcomponent, the second argument; the two providers have different
     * types, so swapping them would not compile.
     */
    public final Provider<ServiceSubcomponent> provider1;

    public CoreProviderFactory(HttpCacheModule module,
                               Provider<Application> provider,
                               Provider<ServiceSubcomponent> provider1
    ) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
    }

    public static CoreProviderFactory create(HttpCacheModule module,
                                             Provider<Application> provider,
                                             Provider<ServiceSubcomponent> provider1
    ) {
        return new CoreProviderFactory(module, provider, provider1);
    }

    public static NetworkComponent provideCore(HttpCacheModule module, Application application, ServiceSubcomponent compScope) {
        return Preconditions.checkNotNull(module.provideOkHttpCache(application, compScope));
    }

    @Override
    public NetworkComponent get() {
        return provideCore(module, provider.get(), provider1.get());
    }
}
