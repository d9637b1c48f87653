/*
 * Builds a BrowseLandingLayoutSource from the AppComponent via the BrowseModule's
 * provideBrowseConfig, and throws a NullPointerException on a null result.
 */
package app.di2;

import app.browse.BrowseLandingLayoutSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServiceProvider2 implements Factory {
  public static BrowseLandingLayoutSource provideService2(
      BrowseModule instance,
      AppComponent appComponent) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseConfig(appComponent));
  }
}
