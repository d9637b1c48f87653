/*
 * Combines a ComponentCatalog with a ComponentCatalog.Brand by passing both to the module's
 * provideBrandedCatalog. get reads the catalog provider before the brand provider, since Java
 * evaluates arguments left to right. Neither value is cached between calls. A null result from the
 * module ends in a NullPointerException.
 */
package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import components.ComponentCatalog;

public final class ProvideEventWithConfigFactory implements Factory {
    public final ComponentComposeModule module;

    public final Provider<ComponentCatalog> eventProvider;

    /**
     * Supplies the Brand that provideEventWithConfig receives as its config argument.
     */
    public final Provider<ComponentCatalog.Brand> configProvider;

    public ProvideEventWithConfigFactory(
            ComponentComposeModule module,
            Provider<ComponentCatalog> eventProvider,
            Provider<ComponentCatalog.Brand> configProvider) {
        this.module = module;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
    }

    @Override
    public ComponentCatalog get() {
        return provideEventWithConfig(module, eventProvider.get(), configProvider.get());
    }

    public static ProvideEventWithConfigFactory create(
            ComponentComposeModule module,
            Provider<ComponentCatalog> eventProvider,
            Provider<ComponentCatalog.Brand> configProvider) {
        return new ProvideEventWithConfigFactory(module, eventProvider, configProvider);
    }

    /**
     * Static path for callers that already hold both values; it makes the same module call as get.
     */
    public static ComponentCatalog provideEventWithConfig(
            ComponentComposeModule instance, ComponentCatalog event, ComponentCatalog.Brand config) {
        return Preconditions.checkNotNullFromProvides(instance.provideBrandedCatalog(event, config));
    }
}
