package app.di.factory2;

import app.prinotia.injection.TelemetryModule;
import app.telemetry.GroupContext.Builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the GroupContext.Builder that PipelineFactory takes through its sessionProvider.
 */
public final class ConfigFactory2 implements Factory {
  public final TelemetryModule module;

  public ConfigFactory2(TelemetryModule module) {
    this.module = module;
  }

  public static ConfigFactory2 create(TelemetryModule module) {
    return new ConfigFactory2(module);
  }

  /**
   * No inputs besides the module. The result passes through checkNotNullFromProvides.
   */
  public static Builder provideConfig(TelemetryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createAbcGroupContextBuilder());
  }

  @Override
  public Builder get() {
    return provideConfig(module);
  }
}
