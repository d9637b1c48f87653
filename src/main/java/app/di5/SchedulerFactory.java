package app.di5;

import app.scheduling.Scheduler2;

public final class SchedulerFactory implements na0.d {
    public final HomeModule module;

    public SchedulerFactory(HomeModule module) {
        this.module = module;
    }

    public static SchedulerFactory create(HomeModule module) {
        return new SchedulerFactory(module);
    }

    /**
     * Yields module.createReselectTabRelay() as a Scheduler2. WorkerSchedulerFactory calls
     * createSelectTabRelay instead, and both give the same type.
     */
    public static Scheduler2 provideScheduler(HomeModule module) {
        final Scheduler2 scheduler = module.createReselectTabRelay();
        return (Scheduler2) na0.f.e(scheduler);
    }

    public Scheduler2 get() {
        return SchedulerFactory.provideScheduler(this.module);
    }
}
