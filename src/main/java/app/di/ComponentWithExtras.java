/*
 * Adds TelxSdkBridge access to ComponentSurface, and its Builder takes no inputs before build().
 */
package app.di;

import telemetry.TelxSdkBridge;

public interface ComponentWithExtras extends ComponentSurface {

  public TelxSdkBridge getTelxSdkBridge();

  public interface Builder {

    public ComponentWithExtras build();
  }
}
