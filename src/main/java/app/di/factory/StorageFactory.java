/*
 * Supplies a ConnectivityHelper created by DmpPlayerModule.createConnectivityService from the
 * Application that applicationProvider yields. get() reads the provider on every call, keeps
 * nothing and delegates to the static provideStorage.
 */
package app.di.factory;

import android.app.Application;

import dagger.internal.Provider;

import net.ConnectivityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<ConnectivityHelper> {
    public final DmpPlayerModule module;
    public final Provider<Application> applicationProvider;

    public StorageFactory(
            final DmpPlayerModule module,
            final Provider<Application> applicationProvider
    ) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }
    
    @Override
    public ConnectivityHelper get() {
        return provideStorage(module, applicationProvider.get());
    }
    
    public static StorageFactory create(final DmpPlayerModule module,
    final Provider<Application> applicationProvider) {
        return new StorageFactory(module, applicationProvider);
    }
    
    /**
     * Throws NullPointerException via checkNotNullFromProvides when createConnectivityService
     * returns null, so this method never returns null.
     */
    public static ConnectivityHelper provideStorage(final DmpPlayerModule instance,
    final Application application) {
        return Preconditions.checkNotNullFromProvides(instance.createConnectivityService(application));
    }
}
