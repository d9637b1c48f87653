/*
 * Passes a ComponentCatalog and a raw Optional to the module's withOptionalBrand and returns what
 * the module builds. get resolves the catalog first and the Optional second on every call.
 * checkNotNullFromProvides turns a null module result into a NullPointerException.
 */
package app.injection;

import injection.ComponentComposeModule;

import com.google.common.base.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import components.ComponentCatalog;

public final class ProvideEventWithOptionalFactory implements Factory {
    public final ComponentComposeModule module;

    public final Provider<ComponentCatalog> eventProvider;

    /**
     * A raw Optional passed through unchanged; this class never checks whether it holds a value.
     */
    public final Provider<Optional> optionalProvider;

    public ProvideEventWithOptionalFactory(
            ComponentComposeModule module,
            Provider<ComponentCatalog> eventProvider,
            Provider<Optional> optionalProvider) {
        this.module = module;
        this.eventProvider = eventProvider;
        this.optionalProvider = optionalProvider;
    }

    @Override
    public ComponentCatalog get() {
        return provideEventWithOptional(module, eventProvider.get(), optionalProvider.get());
    }

    public static ProvideEventWithOptionalFactory create(
            ComponentComposeModule module,
            Provider<ComponentCatalog> eventProvider,
            Provider<Optional> optionalProvider) {
        return new ProvideEventWithOptionalFactory(module, eventProvider, optionalProvider);
    }

    /**
     * Same module call as get, for callers that already hold the catalog and the Optional.
     */
    public static ComponentCatalog provideEventWithOptional(
            ComponentComposeModule instance, ComponentCatalog event, Optional optional) {
        return Preconditions.checkNotNullFromProvides(instance.withOptionalBrand(event, optional));
    }
}
