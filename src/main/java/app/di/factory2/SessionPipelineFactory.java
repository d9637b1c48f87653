package app.di.factory2;

import app.di.SessionComponent;

import courier.Courier;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.telemetry.context.TelemetryContext.Builder;

/**
 * Builds a Courier from a SessionComponent and the Builder supplied by ViewModelFactory2.
 */
public final class SessionPipelineFactory implements Factory {
  public final PlaybackCourierModule module;

  /**
   * Despite its name, this holds the SessionComponent given to createPlaybackCourier first.
   */
  public final Provider<SessionComponent> configProvider;

  public final Provider<Builder> viewModelProvider;

  public SessionPipelineFactory(PlaybackCourierModule module,
      Provider<SessionComponent> configProvider,
      Provider<Builder> viewModelProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static SessionPipelineFactory create(PlaybackCourierModule module,
      Provider<SessionComponent> configProvider,
      Provider<Builder> viewModelProvider) {
    return new SessionPipelineFactory(module, configProvider, viewModelProvider);
  }

  /**
   * The argument order follows createPlaybackCourier: the SessionComponent, then the Builder.
   * The result passes through checkNotNullFromProvides.
   */
  public static Courier provideSessionPipeline(PlaybackCourierModule instance,
      SessionComponent config, Builder viewModel) {
    return Preconditions.checkNotNullFromProvides(instance.createPlaybackCourier(config, viewModel));
  }

  @Override
  public Courier get() {
    // Resolves the SessionComponent provider before the Builder provider on each call.
    return provideSessionPipeline(module, configProvider.get(), viewModelProvider.get());
  }
}
