/*
 * Creates a new ThemeProvider, ClockProvider or Cache with its no-argument constructor on each
 * call. It keeps no state, so calls share nothing.
 */
package app.di.factory2;

import caching.Cache;
import app.clock.ClockProvider;
import providers.ThemeProvider;

public final class ProviderHolder {

  public final ThemeProvider newThemeProvider() {
    return new ThemeProvider();
  }

  public final ClockProvider newClockProvider() {
    return new ClockProvider();
  }

  public final Cache newCacheProvider() {
    return new Cache();
  }
}
