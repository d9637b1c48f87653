package app.di.factory;

import android.app.Application;

import dagger.internal.Provider;

import walkman.WalkmanFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Supplies the WalkmanFactory that the module's createWalkmanFactory builds from the Application
 * and an OkHttpClient.
 */
public final class ClientServiceFactory implements Factory<WalkmanFactory> {
    public final DmpPlayerModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<OkHttpClient> clientProvider;

    public ClientServiceFactory(
            final DmpPlayerModule module,
            final Provider<Application> applicationProvider,
            final Provider<OkHttpClient> clientProvider
    ) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.clientProvider = clientProvider;
    }
    
    /**
     * Both providers are resolved again on each call, and this class keeps no WalkmanFactory of its
     * own.
     */
    @Override
    public WalkmanFactory get() {
        return provideClientService(module, applicationProvider.get(), clientProvider.get());
    }
    
    public static ClientServiceFactory create(final DmpPlayerModule module,
    final Provider<Application> applicationProvider, final Provider<OkHttpClient> clientProvider) {
        return new ClientServiceFactory(module, applicationProvider, clientProvider);
    }
    
    /**
     * The module result passes through checkNotNullFromProvides before it is returned.
     */
    public static WalkmanFactory provideClientService(final DmpPlayerModule instance,
    final Application application, final OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(instance.createWalkmanFactory(application, okHttpClient));
    }
}
