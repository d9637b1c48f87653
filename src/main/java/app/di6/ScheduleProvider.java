package app.di6;

import app.zalratia.LayoutAssembly;

import app.events4.EventPublisher;

import inject.BindingFactory;
import inject.Checks;

public abstract class ScheduleProvider implements BindingFactory {
    /**
     * Delegates to the module and passes the result through Checks.requireProvided before casting.
     */
    public static EventPublisher provideSchedule(ActivityMviModule instance, LayoutAssembly request) {
        return (EventPublisher) Checks.requireProvided(instance.createEventPublisher(request));
    }
}
