/*
 * Dagger factory that gets a NetworkConnectivity from AppServicesModule2.provideSessionStore,
 * using the Application its provider supplies on each get.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.cast.NetworkConnectivity;

public final class ApplicationFactory implements Factory {
    public final AppServicesModule2 module;
    public final Provider provider;

    public ApplicationFactory(AppServicesModule2 module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApplicationFactory create(AppServicesModule2 module, Provider provider) {
        return new ApplicationFactory(module, provider);
    }

    /**
     * Yields the NetworkConnectivity built by provideSessionStore; a null result throws in
     * checkNotNullFromProvides rather than reaching the caller.
     */
    public static NetworkConnectivity provideAppComponent(AppServicesModule2 module,
                                                          Application application) {
        return (NetworkConnectivity) Preconditions.checkNotNullFromProvides(module.provideSessionStore(application));
    }

    @Override
    public NetworkConnectivity get() {
        // The provider's value is cast to Application without a check, so a wrongly wired provider
        // fails here with a ClassCastException.
        return provideAppComponent(this.module, (Application) this.provider.get());
    }
}
