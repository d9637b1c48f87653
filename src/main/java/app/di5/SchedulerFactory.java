package app.di5;

import com.jakewharton.rxrelay2.PublishRelay;

public final class SchedulerFactory implements na0.d {
    public final HomeModule module;

    public SchedulerFactory(HomeModule module) {
        this.module = module;
    }

    public static SchedulerFactory create(HomeModule module) {
        return new SchedulerFactory(module);
    }

    /**
     * Yields module.createReselectTabRelay() as a PublishRelay. WorkerSchedulerFactory calls
     * createSelectTabRelay instead, and both give the same type.
     */
    public static PublishRelay provideScheduler(HomeModule module) {
        final PublishRelay scheduler = module.createReselectTabRelay();
        return (PublishRelay) na0.f.e(scheduler);
    }

    public PublishRelay get() {
        return SchedulerFactory.provideScheduler(this.module);
    }
}
