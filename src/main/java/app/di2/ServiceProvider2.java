package app.di2;

import app.browse.BrowseLandingLayoutSource;

import na0.f;

public abstract class ServiceProvider2 implements na0.d {
  /**
   * Yields a BrowseLandingLayoutSource from provideBrowseConfig, given only the AppComponent.
   */
  public static BrowseLandingLayoutSource provideService2(
      BrowseModule instance,
      AppComponent appComponent) {
    return f.e(instance.provideBrowseConfig(appComponent));
  }
}
