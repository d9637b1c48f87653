/*
 * Supplies a PublishRelay from AppModule.provideScheduler. A PublishRelay passes each value only
 * to subscribers that are already present and never terminates. Whether all injection sites share
 * one relay depends on the module or on scoping outside this factory.
 */
package app.di;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerFactory implements Factory<PublishRelay> {
  public final AppModule module;

  public SchedulerFactory(AppModule module) {
    this.module = module;
  }

  public static SchedulerFactory create(AppModule module) {
    return new SchedulerFactory(module);
  }

  public static PublishRelay provideScheduler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler());
  }

  @Override
  public PublishRelay get() {
    return provideScheduler(module);
  }
}
