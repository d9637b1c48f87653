/*
 * Supplies the PublishRelay from HomeModule.createSelectTabRelay and forwards each get() call to
 * the static provideWorkerScheduler, with no caching.
 */
package app.di5;

import com.jakewharton.rxrelay2.PublishRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerSchedulerFactory implements Factory {
    /**
     * This is the only dependency, so no Provider is resolved.
     */
    public final HomeModule module;

    public WorkerSchedulerFactory(HomeModule module) {
        this.module = module;
    }

    public static WorkerSchedulerFactory create(HomeModule module) {
        return new WorkerSchedulerFactory(module);
    }

    /**
     * Uses module.createSelectTabRelay(), while SchedulerFactory uses createReselectTabRelay. Both
     * return PublishRelay, so mixing up the two factories still compiles.
     */
    public static PublishRelay provideWorkerScheduler(HomeModule module) {
        final PublishRelay workerScheduler = module.createSelectTabRelay();
        return (PublishRelay) Preconditions.checkNotNullFromProvides(workerScheduler);
    }

    /**
     * The module is asked on every call. A null relay makes checkNotNullFromProvides throw
     * NullPointerException.
     */
    public PublishRelay get() {
        return WorkerSchedulerFactory.provideWorkerScheduler(this.module);
    }
}
