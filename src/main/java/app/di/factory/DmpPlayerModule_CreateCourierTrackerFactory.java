/*
 * Builds a CourierTracker from a Courier. get() resolves the courier from its provider and passes
 * it to DmpPlayerModule.createCourierTracker, then null-checks the result.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import courier.Courier;

import tracker.CourierTracker;

public final class DmpPlayerModule_CreateCourierTrackerFactory implements Factory<CourierTracker> {
  public final DmpPlayerModule module;

  /**
   * Resolved once per get(), so each tracker requested here receives whatever Courier the provider
   * hands out at that moment.
   */
  public final Provider<Courier> provideFailFastCourierProvider;

  public DmpPlayerModule_CreateCourierTrackerFactory(DmpPlayerModule module,
      Provider<Courier> provideFailFastCourierProvider) {
    this.module = module;
    this.provideFailFastCourierProvider = provideFailFastCourierProvider;
  }

  @Override
  public CourierTracker get() {
    return provideCourierTracker(module, provideFailFastCourierProvider.get());
  }

  public static DmpPlayerModule_CreateCourierTrackerFactory create(DmpPlayerModule module,
      Provider<Courier> provideFailFastCourierProvider) {
    return new DmpPlayerModule_CreateCourierTrackerFactory(module, provideFailFastCourierProvider);
  }

  public static CourierTracker provideCourierTracker(DmpPlayerModule instance, Courier courier) {
    // Throws NullPointerException if the module returns null, so callers never see a null tracker.
    return Preconditions.checkNotNullFromProvides(instance.createCourierTracker(courier));
  }
}
