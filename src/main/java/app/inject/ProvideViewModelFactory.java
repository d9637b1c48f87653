/*
 * Produces a PlayerComponent from ServicesModule.provideCastEventSource using the session
 * component, an EpeEventRelay, the EventPublisher and the PlaylistNavigator; a null result becomes
 * NullPointerException.
 */
package app.inject;

import component.PlayerComponent;
import app.epe.EpeEventRelay;
import app.di.AppSessionComponent;
import app.events4.EventPublisher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.player.state.PlaylistNavigator;

public abstract class ProvideViewModelFactory implements Factory<PlayerComponent> {
  /**
   * The four inputs reach provideCastEventSource in the declared order: session component, EPE relay,
   * publisher, navigator.
   */
  public static PlayerComponent provide(ServicesModule instance, AppSessionComponent component,
                                        EpeEventRelay core, EventPublisher eventPublisher,
                                        PlaylistNavigator playlistNavigator) {
    // The method holds no state, so every call goes back to provideCastEventSource.
    return Preconditions.checkNotNullFromProvides(instance.provideCastEventSource(component, core, eventPublisher, playlistNavigator));
  }
}
