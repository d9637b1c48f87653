/*
 * Holds only a static helper that asks the module's providePlaylistState for a PlayerComponent and
 * throws NullPointerException on null. The class is abstract, so it is never instantiated.
 */
package app.di.factory2;

import app.player.state.PlaylistNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import component.PlayerComponent;

public abstract class ModuleStaticFactory implements Factory {

  public static PlayerComponent provideFromRequest(ExtendedPlayerViewModelModule module,
      PlaylistNavigator playlistStateHolder) {
    return Preconditions.checkNotNullFromProvides(module.providePlaylistState(playlistStateHolder));
  }
}
