/*
 * Supplies the PublishRelay from HomeModule.createReselectTabRelay and forwards each get() call to
 * the static provideScheduler.
 */
package app.di5;

import com.jakewharton.rxrelay2.PublishRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerFactory implements Factory {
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
        return (PublishRelay) Preconditions.checkNotNullFromProvides(scheduler);
    }

    /**
     * The module is asked again on every call, so whether repeated calls share one relay depends
     * on the module. A null relay raises NullPointerException.
     */
    public PublishRelay get() {
        return SchedulerFactory.provideScheduler(this.module);
    }
}
