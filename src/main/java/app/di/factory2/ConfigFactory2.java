package app.di.factory2;

import app.prinotia.injection.TelemetryModule;
import app.telemetry.GroupContext.Builder;

import na0.d;
import na0.f;

/**
 * Supplies the GroupContext.Builder that PipelineFactory takes through its sessionProvider.
 */
public final class ConfigFactory2 implements d {
  public final TelemetryModule module;

  public ConfigFactory2(TelemetryModule module) {
    this.module = module;
  }

  public static ConfigFactory2 create(TelemetryModule module) {
    return new ConfigFactory2(module);
  }

  /**
   * No inputs besides the module. The result passes through f.e.
   */
  public static Builder provideConfig(TelemetryModule instance) {
    return f.e(instance.createAbcGroupContextBuilder());
  }

  @Override
  public Builder get() {
    return provideConfig(module);
  }
}
