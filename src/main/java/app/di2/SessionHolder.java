/*
 * Each create() call returns a new DefaultServiceSourceProvider, typed as ServiceSourceProvider.
 */
package app.di2;

import source.ServiceSourceProvider;

public final class SessionHolder {
  public final ServiceSourceProvider create() {
    return new DefaultServiceSourceProvider();
  }
}
