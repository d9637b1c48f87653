/*
 * Static helper that gets a PlayerFactory from MediaPlayerModule.createPlayerScope for a given
 * SessionComponent. It throws NullPointerException if the module returns null.
 */
package app.di.factory;

import app.player3.PlayerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MediaPlayerModule_CreatePlayerScopeFactory implements Factory<PlayerFactory> {
  public static PlayerFactory providePlayerFacade(MediaPlayerModule instance,
      SessionComponent playerComponent) {
    return Preconditions.checkNotNullFromProvides(
        instance.createPlayerScope(playerComponent));
  }
}
