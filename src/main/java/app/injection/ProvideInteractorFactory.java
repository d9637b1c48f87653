/*
 * Produces a ListSectionRenderer by giving a ListFactoryConfiguration to the module's
 * provideDefaultListFactory. The factory only stores the module and the provider. Each get
 * resolves the configuration and calls the module again, and a null result is turned into a
 * NullPointerException.
 */
package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import cards.lists.ListFactoryConfiguration;
import cards.lists.ListSectionRenderer;

public final class ProvideInteractorFactory implements Factory {
    public final ComponentComposeModule module;

    /**
     * Source of the ListFactoryConfiguration argument; it is resolved on every get.
     */
    public final Provider<ListFactoryConfiguration> defaultListFactoryConfigProvider;

    public ProvideInteractorFactory(
            ComponentComposeModule module, Provider<ListFactoryConfiguration> defaultListFactoryConfigProvider) {
        this.module = module;
        this.defaultListFactoryConfigProvider = defaultListFactoryConfigProvider;
    }

    @Override
    public ListSectionRenderer get() {
        return provideInteractor(module, defaultListFactoryConfigProvider.get());
    }

    public static ProvideInteractorFactory create(
            ComponentComposeModule module, Provider<ListFactoryConfiguration> defaultListFactoryConfigProvider) {
        return new ProvideInteractorFactory(module, defaultListFactoryConfigProvider);
    }

    /**
     * Static path for callers that already have the configuration; it makes the same module call
     * as get.
     */
    public static ListSectionRenderer provideInteractor(
            ComponentComposeModule instance, ListFactoryConfiguration defaultListFactoryConfig) {
        return Preconditions.checkNotNullFromProvides(instance.provideDefaultListFactory(defaultListFactoryConfig));
    }
}
