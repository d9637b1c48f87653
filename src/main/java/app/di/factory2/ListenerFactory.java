package app.di.factory2;

import app.telemetry.context.TelemetryContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The telemetry context builder comes straight from createBuilder, which is called again on every get.
 */
public final class ListenerFactory implements Factory {
  public final TelemetryCourierModule module;

  public ListenerFactory(TelemetryCourierModule module) {
    this.module = module;
  }

  @Override
  public TelemetryContext.Builder get() {
    return provideListener(module);
  }

  public static ListenerFactory create(TelemetryCourierModule module) {
    return new ListenerFactory(module);
  }

  /**
   * Throws NullPointerException on a null listener.
   */
  public static TelemetryContext.Builder provideListener(TelemetryCourierModule module) {
    return Preconditions.checkNotNullFromProvides(module.createBuilder());
  }
}
