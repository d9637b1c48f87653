/*
 * Builds the Single returned by the module's provideOneIdProfileSingle from the Application, the
 * service subcomponent, two strings and a Completable. get() fetches all five from their providers
 * in field order on every call. The static provideService rejects a null result.
 */
package app.di;

import android.app.Application;

import dagger.internal.Provider;

import io.reactivex.Completable;
import io.reactivex.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProviderFactory implements Factory<Single> {

    public final OneIdModule module;
    public final Provider<Application> provider;
    public final Provider<ServiceSubcomponent> provider1;
    /**
     * Passed as apiKey. provider2 and provider3 share the type String, so swapping them still
     * compiles but passes the key and secret the wrong way round.
     */
    public final Provider<String> provider2;
    /**
     * Passed as apiSecret.
     */
    public final Provider<String> provider3;
    /**
     * Supplies the Completable passed as timeout.
     */
    public final Provider<Completable> provider4;

    public ServiceProviderFactory(
            OneIdModule module, Provider<Application> provider,
            Provider<ServiceSubcomponent> provider1, Provider<String> provider2,
            Provider<String> provider3, Provider<Completable> provider4
    ) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    public static ServiceProviderFactory create(
            OneIdModule module, Provider<Application> provider,
            Provider<ServiceSubcomponent> provider1, Provider<String> provider2,
            Provider<String> provider3, Provider<Completable> provider4
    ) {
        return new ServiceProviderFactory(module, provider, provider1, provider2, provider3, provider4);
    }

    public static Single provideService(OneIdModule module, Application application, ServiceSubcomponent compScope, String apiKey, String apiSecret, Completable timeout) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(module.provideOneIdProfileSingle(application, compScope, apiKey, apiSecret, timeout));
    }

    @Override
    public Single get() {
        return provideService(module, provider.get(), provider1.get(), provider2.get(), provider3.get(), provider4.get());
    }
}
