package app.di;

import dagger.internal.Provider;

import inject.Factory;
import inject.Preconditions;

/**
 * Builds the client component by handing a builder to the module.
 */
public final class ClientProviderFactory implements Factory<ClientComponent> {

    public final AppModule module;
    public final Provider<ClientComponent.Builder> provider;

    public ClientProviderFactory(AppModule module, Provider<ClientComponent.Builder> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientProviderFactory create(AppModule module, Provider<ClientComponent.Builder> provider) {
        return new ClientProviderFactory(module, provider);
    }

    public static ClientComponent provideClient(AppModule module, ClientComponent.Builder builder) {
        return Preconditions.checkNotNull(module.createClientComponent(builder));
    }

    /**
     * A new builder is fetched on each call; a null component is caught by checkNotNull.
     */
    @Override
    public ClientComponent get() {
        return provideClient(module, provider.get());
    }
}
