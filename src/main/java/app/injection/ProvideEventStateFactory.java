package app.injection;

import dagger.internal.Provider;

import catalog.Event;
import app.ui.common.ComposableSlot;

/**
 * configVmProvider supplies the Event passed to provideComponentDataSource, and it is read again
 * on each get.
 */
public final class ProvideEventStateFactory implements na0.d {
    public final ComponentModule module;

    public final Provider<Event> configVmProvider;

    public ProvideEventStateFactory(
            ComponentModule module,
            Provider<Event> configVmProvider)
    {
        this.module = module;
        this.configVmProvider = configVmProvider;
    }

    @Override
    public ComposableSlot get() {
        return provideEventState(module, configVmProvider.get());
    }

    public static ProvideEventStateFactory create(
            ComponentModule module,
            Provider<Event> configVmProvider)
    {
        return new ProvideEventStateFactory(module, configVmProvider);
    }

    /**
     * Static form for callers that already hold an Event.
     */
    public static ComposableSlot provideEventState(ComponentModule instance, Event event) {
        return na0.f.e(instance.provideComponentDataSource(event));
    }
}
