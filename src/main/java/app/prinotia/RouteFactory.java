/*
 * Dagger factory for ProgressPersonalizationRepository. It has no Provider inputs; provide calls
 * ServiceModule.provideAnalyticsSink and throws NullPointerException if that returns null.
 */
package app.prinotia;

import app.personalization.ProgressPersonalizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteFactory implements Factory<ProgressPersonalizationRepository> {
  public final ServiceModule store;

  public RouteFactory(ServiceModule store) {
    this.store = store;
  }

  @Override
  public ProgressPersonalizationRepository get() {
    return provide(store);
  }

  public static RouteFactory create(ServiceModule store) {
    return new RouteFactory(store);
  }

  public static ProgressPersonalizationRepository provide(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSink());
  }
}
