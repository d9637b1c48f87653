/*
 * Supplies the AnalyticsRegistry by delegating to DmpPlayerModule.createAnalyticsRegistry, which
 * takes no dependencies. Both get() and the static provideAnalyticsRegistry make the same call.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import metrics.AnalyticsRegistry;

public final class DmpPlayerModule_CreateAnalyticsRegistryFactory implements Factory<AnalyticsRegistry> {
  public final DmpPlayerModule module;

  public DmpPlayerModule_CreateAnalyticsRegistryFactory(DmpPlayerModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsRegistry get() {
    return provideAnalyticsRegistry(module);
  }

  public static DmpPlayerModule_CreateAnalyticsRegistryFactory create(DmpPlayerModule module) {
    return new DmpPlayerModule_CreateAnalyticsRegistryFactory(module);
  }

  public static AnalyticsRegistry provideAnalyticsRegistry(DmpPlayerModule instance) {
    // Every get() calls the module again, with nothing cached here. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.createAnalyticsRegistry());
  }
}
