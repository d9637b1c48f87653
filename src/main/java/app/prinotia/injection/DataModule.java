/*
 * Holds one provider method whose ScrollListener result is null on every call.
 */
package app.prinotia.injection;

import scroll.ScrollListener;

public final class DataModule {
  public final ScrollListener provideCache() {
    return null;
  }
}
