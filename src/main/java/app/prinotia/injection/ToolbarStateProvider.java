/*
 * Builds a PrinoTiaConfiguration with fixed settings: no content width overrides, APPBAR_GONE and
 * MATCH_HEIGHT. Only the ScrollListener varies, and each call returns a new instance.
 */
package app.prinotia.injection;

import app.feed2.PrinoTiaConfiguration;
import scroll.ScrollListener;

public final class ToolbarStateProvider {
  public final PrinoTiaConfiguration buildToolbarState(
      ScrollListener params) {
    return new PrinoTiaConfiguration(
        PrinoTiaConfiguration.ContentWidth.NoOverrides.INSTANCE,
        PrinoTiaConfiguration.AppBarState.APPBAR_GONE,
        PrinoTiaConfiguration.ComponentContainerState.MATCH_HEIGHT,
        false,
        params,
        true,
        false,
        false,
        true,
        false,
        false,
        false,
        null,
        true);
  }
}
