/*
 * Supplies the EventTracker exposed by HomeDependencies.getConfigurationService and forwards each
 * get() call to the static provideEventTracker.
 */
package app.di5;

import config.EventTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventTrackerFactory implements Factory {
    /**
     * This is the single dependency, fixed at construction, and no providers are involved.
     */
    public final HomeDependencies component;

    public EventTrackerFactory(HomeDependencies component) {
        this.component = component;
    }

    public static EventTrackerFactory create(HomeDependencies component) {
        return new EventTrackerFactory(component);
    }

    /**
     * The EventTracker is taken from component.getConfigurationService() and then passed through
     * checkNotNullFromProvides.
     */
    public static EventTracker provideEventTracker(HomeDependencies component) {
        final EventTracker eventTracker = component.getConfigurationService();
        return (EventTracker) Preconditions.checkNotNullFromProvides(eventTracker);
    }

    /**
     * Nothing is kept between calls. A null from the component makes checkNotNullFromProvides
     * throw NullPointerException rather than return null.
     */
    public EventTracker get() {
        return EventTrackerFactory.provideEventTracker(this.component);
    }
}
