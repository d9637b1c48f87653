package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Provider;

import components.ComponentCatalog;
import app.ui.common.ComposableSlot;

/**
 * configVmProvider supplies the ComponentCatalog passed to provideComponentDataSource, and it is
 * read again on each get.
 */
public final class ProvideEventStateFactory implements na0.d {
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
        return na0.f.e(instance.provideComponentDataSource(event));
    }
}
