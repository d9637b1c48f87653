package app.di.factory2;

import na0.d;
import na0.f;

import app.telemetry.context.TelemetryContext.Builder;

/**
 * Supplies the TelemetryContext.Builder that SessionPipelineFactory takes through its
 * viewModelProvider.
 */
public final class ViewModelFactory2 implements d {
  public final PlaybackCourierModule module;

  public ViewModelFactory2(PlaybackCourierModule module) {
    this.module = module;
  }

  public static ViewModelFactory2 create(PlaybackCourierModule module) {
    return new ViewModelFactory2(module);
  }

  /**
   * No inputs besides the module. The result passes through f.e.
   */
  public static Builder provideViewModel(PlaybackCourierModule instance) {
    return f.e(instance.createPlaybackBuilder());
  }

  @Override
  public Builder get() {
    return provideViewModel(module);
  }
}
