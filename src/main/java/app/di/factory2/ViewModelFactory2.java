package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.telemetry.context.TelemetryContext.Builder;

/**
 * Supplies the TelemetryContext.Builder that SessionPipelineFactory takes through its
 * viewModelProvider.
 */
public final class ViewModelFactory2 implements Factory {
  public final PlaybackCourierModule module;

  public ViewModelFactory2(PlaybackCourierModule module) {
    this.module = module;
  }

  public static ViewModelFactory2 create(PlaybackCourierModule module) {
    return new ViewModelFactory2(module);
  }

  /**
   * No inputs besides the module. The result passes through checkNotNullFromProvides.
   */
  public static Builder provideViewModel(PlaybackCourierModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createPlaybackBuilder());
  }

  @Override
  public Builder get() {
    return provideViewModel(module);
  }
}
