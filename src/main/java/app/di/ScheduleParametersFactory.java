/*
 * Turns a ScheduleParameters.Builder into ScheduleParameters by passing it to
 * CoreModule.buildConfiguration. Each get() takes a builder from its provider and calls the module
 * again. If that provider hands back the same builder each time, the module sees whatever state
 * earlier calls left in it.
 */
package app.di;

import app.di2.ScheduleParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ScheduleParametersFactory implements Factory<ScheduleParameters> {
  public final CoreModule module;

  public final Provider<ScheduleParameters.Builder> provider;

  public ScheduleParametersFactory(CoreModule module, Provider<ScheduleParameters.Builder> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ScheduleParametersFactory create(CoreModule module,
      Provider<ScheduleParameters.Builder> provider) {
    return new ScheduleParametersFactory(module, provider);
  }

  public static ScheduleParameters provideScheduleParameters(CoreModule instance,
      ScheduleParameters.Builder builder) {
    // Only the built result is null-checked; the builder itself is passed through without a check.
    return Preconditions.checkNotNullFromProvides(instance.buildConfiguration(builder));
  }

  @Override
  public ScheduleParameters get() {
    return provideScheduleParameters(module, provider.get());
  }
}
