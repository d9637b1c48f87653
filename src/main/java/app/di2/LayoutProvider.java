/*
 * Builds a PlaylistStateHolder from the AppComponent, a ZalraTiaApi and a raw List through the
 * EntityModule's providePlaylistStateHolder. The List's element type is not checked here, and a
 * null result throws a NullPointerException.
 */
package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import app.selritia.PlaylistStateHolder;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LayoutProvider implements Factory {
  public static PlaylistStateHolder provideLayout(
      EntityModule instance,
      AppComponent appComponent,
      ZalraTiaApi zalraTiaApi,
      List entityPlaylistRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePlaylistStateHolder(appComponent, zalraTiaApi, entityPlaylistRepository));
  }
}
