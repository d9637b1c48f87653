package app.inject;

import dependencies.PlayerDependencies;
import di.AppComponent;
import app.di.AppSessionComponent;
import internal.Factory;
import internal.Preconditions;
import app.player3.PlaybackSource;
import playback.PlayerConfig;
import app.player4.PlayerCallback;

public abstract class ProvidePresenterFactory implements Factory<PlaybackSource> {
  public static PlaybackSource provide(
      PlayerModule playerModule,
      AppSessionComponent appSessionComponent,
      PlayerConfig playerConfig,
      PlayerDependencies playerDependencies,
      PlayerCallback playerCallback,
      AppComponent appComponent) {
    // Arguments reach createPlayer in the order they arrive, after the module. Keep both lists
    // aligned when adding a dependency.
    return Preconditions.checkNotNullFromProvides(
        playerModule.createPlayer(
            appSessionComponent, playerConfig, playerDependencies, playerCallback, appComponent));
  }
}
