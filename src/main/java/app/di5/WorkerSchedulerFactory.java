package app.di5;

import app.scheduling.Scheduler2;

public final class WorkerSchedulerFactory implements na0.d {
    public final HomeModule module;

    public WorkerSchedulerFactory(HomeModule module) {
        this.module = module;
    }

    public static WorkerSchedulerFactory create(HomeModule module) {
        return new WorkerSchedulerFactory(module);
    }

    /**
     * Uses module.createSelectTabRelay(), while SchedulerFactory uses createReselectTabRelay. Both
     * return Scheduler2, so mixing up the two factories still compiles.
     */
    public static Scheduler2 provideWorkerScheduler(HomeModule module) {
        final Scheduler2 workerScheduler = module.createSelectTabRelay();
        return (Scheduler2) na0.f.e(workerScheduler);
    }

    public Scheduler2 get() {
        return WorkerSchedulerFactory.provideWorkerScheduler(this.module);
    }
}
