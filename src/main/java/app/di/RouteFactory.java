package app.di;

import app.settings.Route;

public abstract class RouteFactory implements na0.d {
  /**
   * Abstract and stateless, so only this static method is usable.
   */
  public static Route provideRoute(ProviderHolder instance) {
    return (Route) na0.f.e(instance.getRoute());
  }
}
