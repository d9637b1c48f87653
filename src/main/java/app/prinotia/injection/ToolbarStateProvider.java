package app.prinotia.injection;

import app.feed2.PrinoTiaConfiguration;
import scroll.ScrollListener;

/**
 * Only the ScrollListener varies. Every other configuration value is fixed, and the app bar is
 * always gone.
 */
public final class ToolbarStateProvider {
  public final PrinoTiaConfiguration buildToolbarState(
      ScrollListener params) {
    return new PrinoTiaConfiguration(
        null,
        PrinoTiaConfiguration.AppBarState.APPBAR_GONE,
        null,
        false,
        params,
        true,
        false,
        false,
        false,
        false,
        false,
        false,
        null,
        false,
        16333,
        null);
  }
}
