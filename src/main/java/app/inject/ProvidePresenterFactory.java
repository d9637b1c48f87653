/*
 * Creates the PlaybackSource by passing the session component, PlayerFactory,
 * InMemoryMediaProgressRepository, PlayerCallback and AppComponent2 to PlayerModule.createPlayer;
 * a null result triggers NullPointerException.
 */
package app.inject;

import app.di.AppComponent2;
import progress.InMemoryMediaProgressRepository;
import app.di.AppSessionComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.player3.PlaybackSource;
import app.player3.PlayerFactory;
import app.player4.PlayerCallback;

public abstract class ProvidePresenterFactory implements Factory<PlaybackSource> {
  /**
   * The PlaybackSource returned here is a parameter of ProvideMainPresenterFactory.provide, so it
   * has to exist before that ComponentHost is built.
   */
  public static PlaybackSource provide(
      PlayerModule playerModule,
      AppSessionComponent appSessionComponent,
      PlayerFactory playerConfig,
      InMemoryMediaProgressRepository playerDependencies,
      PlayerCallback playerCallback,
      AppComponent2 appComponent) {
    return Preconditions.checkNotNullFromProvides(
        playerModule.createPlayer(
            appSessionComponent, playerConfig, playerDependencies, playerCallback, appComponent));
  }
}
