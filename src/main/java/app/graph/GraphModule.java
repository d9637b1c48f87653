/*
 * Module whose registry() returns the static AudioFocusMode.tabs as the PrismColorPalette.
 */
package app.graph;

import theme.PrismColorPalette;

import app.typeconfig.AudioFocusMode;

public final class GraphModule {
  public final PrismColorPalette registry() {
    return AudioFocusMode.tabs;
  }
}
