package app.di2;

import com.evtetec.api.unison.ExtendedPlayerApi;

import app.layout.LayoutLoader;

import na0.f;

public abstract class ExtendedPlayerProvider implements na0.d {
  /**
   * Builds a LayoutLoader from the AppComponent and the ExtendedPlayerApi through
   * provideLayoutLoader.
   */
  public static LayoutLoader provideExtendedPlayer(
      EntityModule instance,
      AppComponent appComponent,
      ExtendedPlayerApi apiClient) {
    return f.e(instance.provideLayoutLoader(appComponent, apiClient));
  }
}
