/*
 * Builds a JsonParser from a NetworkComponent by calling the module's provideJsonParser. get
 * resolves carouselServiceProvider and delegates to the static provideRepository. A null result
 * raises NullPointerException through checkNotNullFromProvides.
 */
package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import di.network.NetworkComponent;

import parsing.JsonParser;

public final class ProvideRepositoryFactory implements Factory {
    public final ComponentComposeModule module;

    /**
     * Supplies the NetworkComponent argument and is read on every get.
     */
    public final Provider<NetworkComponent> carouselServiceProvider;

    public ProvideRepositoryFactory(
            ComponentComposeModule module, Provider<NetworkComponent> carouselServiceProvider) {
        this.module = module;
        this.carouselServiceProvider = carouselServiceProvider;
    }

    @Override
    public JsonParser get() {
        return provideRepository(module, carouselServiceProvider.get());
    }

    /**
     * Creates a new factory without resolving the provider.
     */
    public static ProvideRepositoryFactory create(
            ComponentComposeModule module, Provider<NetworkComponent> carouselServiceProvider) {
        return new ProvideRepositoryFactory(module, carouselServiceProvider);
    }

    public static JsonParser provideRepository(
            ComponentComposeModule instance, NetworkComponent carouselService) {
        return Preconditions.checkNotNullFromProvides(instance.provideJsonParser(carouselService));
    }
}
