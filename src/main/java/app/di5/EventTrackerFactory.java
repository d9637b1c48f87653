package app.di5;

import config.EventTracker;

public final class EventTrackerFactory implements na0.d {
    public final HomeDependencies component;

    public EventTrackerFactory(HomeDependencies component) {
        this.component = component;
    }

    public static EventTrackerFactory create(HomeDependencies component) {
        return new EventTrackerFactory(component);
    }

    /**
     * The EventTracker is taken from component.getConfigurationService() and then passed through
     * na0.f.e.
     */
    public static EventTracker provideEventTracker(HomeDependencies component) {
        final EventTracker eventTracker = component.getConfigurationService();
        return (EventTracker) na0.f.e(eventTracker);
    }

    /**
     * Each call reads it from the component again; nothing is cached here.
     */
    public EventTracker get() {
        return EventTrackerFactory.provideEventTracker(this.component);
    }
}
