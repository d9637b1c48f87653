package app.injection;

import com.google.common.base.Optional;

import dagger.internal.Provider;

import catalog.Event;

/**
 * Each get call reads both providers again before calling withOptionalBrand. Nothing is cached in
 * this factory.
 */
public final class ProvideEventWithOptionalFactory implements na0.d {
    public final ComponentModule module;

    public final Provider<Event> eventProvider;

    public final Provider<Optional> optionalProvider;

    public ProvideEventWithOptionalFactory(
            ComponentModule module,
            Provider<Event> eventProvider,
            Provider<Optional> optionalProvider) {
        this.module = module;
        this.eventProvider = eventProvider;
        this.optionalProvider = optionalProvider;
    }

    @Override
    public Event get() {
        return provideEventWithOptional(module, eventProvider.get(), optionalProvider.get());
    }

    public static ProvideEventWithOptionalFactory create(
            ComponentModule module,
            Provider<Event> eventProvider,
            Provider<Optional> optionalProvider) {
        return new ProvideEventWithOptionalFactory(module, eventProvider, optionalProvider);
    }

    /**
     * optional is a raw Optional, so nothing here checks its element type.
     */
    public static Event provideEventWithOptional(
            ComponentModule instance, Event event, Optional optional) {
        return na0.f.e(instance.withOptionalBrand(event, optional));
    }
}
