/*
 * Builds an AuthorizationComponent: get() takes a builder from its provider and lets the module's
 * createClientComponent turn it into the component.
 */
package app.di;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProviderFactory implements Factory<AuthorizationComponent> {

    public final AppModule module;
    public final Provider<AuthorizationComponent.Builder> provider;

    public ClientProviderFactory(AppModule module, Provider<AuthorizationComponent.Builder> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientProviderFactory create(AppModule module, Provider<AuthorizationComponent.Builder> provider) {
        return new ClientProviderFactory(module, provider);
    }

    public static AuthorizationComponent provideClient(AppModule module, AuthorizationComponent.Builder builder) {
        // Fails with NullPointerException if the module returns null.
        return Preconditions.checkNotNull(module.createClientComponent(builder));
    }

    @Override
    public AuthorizationComponent get() {
        // The builder provider is queried on every call, not once at construction.
        return provideClient(module, provider.get());
    }
}
