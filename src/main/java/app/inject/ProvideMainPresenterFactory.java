/*
 * Builds a ComponentHost by forwarding thirteen inputs, among them the AppCompatActivity, a
 * String, two flags, the PlaybackSource and the event and navigation collaborators, unchanged and
 * in the same order to PlayerModule.createPlayerViewModel. The result passes through
 * checkNotNullFromProvides, so a null from the module becomes NullPointerException.
 */
package app.inject;

import androidx.appcompat.app.AppCompatActivity;

import component.ComponentHost;
import app.di.AppComponent2;
import tb.AttributesTracker;
import app.di.AppSessionComponent;
import app.di.SessionComponent;
import app.events4.EventPublisher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.player3.PlaybackSource;
import app.player.state.PlaylistNavigator;
import app.playback4.RelayMediaSourceHolder;

import java.util.Set;

public abstract class ProvideMainPresenterFactory implements Factory<ComponentHost> {
  /**
   * The arguments are positional and several share a type, so swapping firstFlag and secondFlag at
   * a call site still compiles but changes meaning; categories is a raw Set passed on without
   * element checks.
   */
  public static ComponentHost provide(
      PlayerModule playerModule,
      AppCompatActivity appCompatActivity,
      String value,
      boolean firstFlag,
      boolean secondFlag,
      PlaybackSource playbackSource,
      AttributesTracker playerContext,
      Set categories,
      AppComponent2 appComponent,
      AppSessionComponent appSessionComponent,
      EventPublisher eventPublisher,
      PlaylistNavigator playlistNavigator,
      RelayMediaSourceHolder relayMediaSourceHolder,
      SessionComponent sessionComponent) {
    return Preconditions.checkNotNullFromProvides(
        playerModule.createPlayerViewModel(
            appCompatActivity,
            value,
            firstFlag,
            secondFlag,
            playbackSource,
            playerContext,
            categories,
            appComponent,
            appSessionComponent,
            eventPublisher,
            playlistNavigator,
            relayMediaSourceHolder,
            sessionComponent));
  }
}
