/*
 * Produces a ComposableSlot by passing a ComponentCatalog through the module's
 * provideComponentDataSource. The instance path through get and the static provideEventState end
 * in the same call. A null module result raises NullPointerException from
 * checkNotNullFromProvides.
 */
package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import components.ComponentCatalog;
import app.ui.common.ComposableSlot;

/**
 * configVmProvider supplies the ComponentCatalog passed to provideComponentDataSource, and it is
 * read again on each get.
 */
public final class ProvideEventStateFactory implements Factory {
    /**
     * The module whose provideComponentDataSource builds the slot; the same module is used for
     * every get.
     */
    public final ComponentComposeModule module;

    public final Provider<ComponentCatalog> configVmProvider;

    public ProvideEventStateFactory(
            ComponentComposeModule module,
            Provider<ComponentCatalog> configVmProvider)
    {
        this.module = module;
        this.configVmProvider = configVmProvider;
    }

    @Override
    public ComposableSlot get() {
        return provideEventState(module, configVmProvider.get());
    }

    /**
     * Stores the provider without reading it, so the catalog is first requested on get.
     */
    public static ProvideEventStateFactory create(
            ComponentComposeModule module,
            Provider<ComponentCatalog> configVmProvider)
    {
        return new ProvideEventStateFactory(module, configVmProvider);
    }

    /**
     * Static form for callers that already hold a ComponentCatalog.
     */
    public static ComposableSlot provideEventState(ComponentComposeModule instance, ComponentCatalog event) {
        return Preconditions.checkNotNullFromProvides(instance.provideComponentDataSource(event));
    }
}
