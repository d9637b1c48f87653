package app.di6;

import app.zalratia.LayoutAssembly;

import app.events4.EventPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScheduleProvider implements Factory {
    /**
     * Delegates to the module and passes the result through Preconditions.checkNotNullFromProvides before casting.
     */
    public static EventPublisher provideSchedule(ActivityMviModule instance, LayoutAssembly request) {
        return (EventPublisher) Preconditions.checkNotNullFromProvides(instance.createEventPublisher(request));
    }
}
