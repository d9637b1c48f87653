package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import app.selritia.PlaylistStateHolder;

import java.util.List;

import na0.f;

public abstract class LayoutProvider implements na0.d {
  /**
   * Returns whatever providePlaylistStateHolder builds; the untyped List goes through as the third
   * argument.
   */
  public static PlaylistStateHolder provideLayout(
      EntityModule instance,
      AppComponent appComponent,
      ZalraTiaApi zalraTiaApi,
      List entityPlaylistRepository) {
    return f.e(
        instance.providePlaylistStateHolder(appComponent, zalraTiaApi, entityPlaylistRepository));
  }
}
