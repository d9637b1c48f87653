package app.di;

import scheduling.Scheduler2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies. Each get() calls AppModule.provideScheduler again.
 */
public final class SchedulerFactory implements Factory<Scheduler2> {
  public final AppModule module;

  public SchedulerFactory(AppModule module) {
    this.module = module;
  }

  public static SchedulerFactory create(AppModule module) {
    return new SchedulerFactory(module);
  }

  public static Scheduler2 provideScheduler(AppModule instance) {
    // A null scheduler throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler());
  }

  @Override
  public Scheduler2 get() {
    return provideScheduler(module);
  }
}
