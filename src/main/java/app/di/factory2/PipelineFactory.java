package app.di.factory2;

import app.di6.ActivityMviComponent;

import courier.Courier;

import dagger.internal.Provider;

import app.prinotia.injection.TelemetryModule;
import app.telemetry.GroupContext.Builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a Courier from an ActivityMviComponent and the GroupContext.Builder that ConfigFactory2
 * supplies.
 */
public final class PipelineFactory implements Factory {
  public final TelemetryModule module;

  /**
   * Despite its name, this holds the ActivityMviComponent that is passed to createTelemetryComponent.
   */
  public final Provider<ActivityMviComponent> schedulerProvider;

  public final Provider<Builder> sessionProvider;

  public PipelineFactory(TelemetryModule module,
      Provider<ActivityMviComponent> schedulerProvider,
      Provider<Builder> sessionProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PipelineFactory create(TelemetryModule module,
      Provider<ActivityMviComponent> schedulerProvider,
      Provider<Builder> sessionProvider) {
    return new PipelineFactory(module, schedulerProvider, sessionProvider);
  }

  /**
   * The argument order follows createTelemetryComponent. The result passes through checkNotNullFromProvides.
   */
  public static Courier providePipeline(TelemetryModule instance, ActivityMviComponent scheduler,
      Builder session) {
    return Preconditions.checkNotNullFromProvides(instance.createTelemetryComponent(scheduler, session));
  }

  @Override
  public Courier get() {
    // Each call resolves both providers, so a new Builder arrives unless its provider caches.
    return providePipeline(module, schedulerProvider.get(), sessionProvider.get());
  }
}
