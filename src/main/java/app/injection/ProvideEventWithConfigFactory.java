package app.injection;

import dagger.internal.Provider;

import catalog.Event;

/**
 * Each get call reads both providers again, so no instance is cached here. Scoping is left to the
 * providers.
 */
public final class ProvideEventWithConfigFactory implements na0.d {
    public final ComponentModule module;

    public final Provider<Event> eventProvider;

    public final Provider<Event.TeamAssemblyEvent> configProvider;

    public ProvideEventWithConfigFactory(
            ComponentModule module,
            Provider<Event> eventProvider,
            Provider<Event.TeamAssemblyEvent> configProvider) {
        this.module = module;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Event get() {
        return provideEventWithConfig(module, eventProvider.get(), configProvider.get());
    }

    public static ProvideEventWithConfigFactory create(
            ComponentModule module,
            Provider<Event> eventProvider,
            Provider<Event.TeamAssemblyEvent> configProvider) {
        return new ProvideEventWithConfigFactory(module, eventProvider, configProvider);
    }

    /**
     * Static entry point that skips the providers. Callers pass the event and config directly.
     */
    public static Event provideEventWithConfig(
            ComponentModule instance, Event event, Event.TeamAssemblyEvent config) {
        return na0.f.e(instance.provideBrandedCatalog(event, config));
    }
}
