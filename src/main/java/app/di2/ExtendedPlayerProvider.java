/*
 * Builds a LayoutLoader by passing the AppComponent and then the ExtendedPlayerApi to the
 * EntityModule's provideLayoutLoader; a null result throws a NullPointerException.
 */
package app.di2;

import com.evtetec.api.unison.ExtendedPlayerApi;

import app.layout.LayoutLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExtendedPlayerProvider implements Factory {
  public static LayoutLoader provideExtendedPlayer(
      EntityModule instance,
      AppComponent appComponent,
      ExtendedPlayerApi apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutLoader(appComponent, apiClient));
  }
}
