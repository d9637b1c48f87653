/*
 * Gives the Route that a ProviderHolder holds, and checkNotNullFromProvides throws if getRoute
 * returns null.
 */
package app.di;

import app.settings.Route;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RouteFactory implements Factory {
  public static Route provideRoute(ProviderHolder instance) {
    return (Route) Preconditions.checkNotNullFromProvides(instance.getRoute());
  }
}
