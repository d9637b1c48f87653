package app.di.factory2;

import na0.d;
import na0.f;

import session.SessionConfig.Parameters;

/**
 * Supplies the SessionConfig.Parameters that SessionPipelineFactory takes through its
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
  public static Parameters provideViewModel(PlaybackCourierModule instance) {
    return f.e(instance.createPlaybackBuilder());
  }

  @Override
  public Parameters get() {
    return provideViewModel(module);
  }
}
