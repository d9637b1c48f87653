package app.di;

import app.cache.Cache;
import app.context.ApplicationContext2;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

/**
 * Factory class for creating the telemetry time context courier.
 */
public final class ChainFactory implements Factory {
  /**
   * Builds the time context courier from a base courier, a source observable and a cache, all
   * resolved on each get().
   */
  public final TelemetryModule component;
  public final Provider<Courier> courierProvider;
  public final Provider<Observable<?>> observableProvider;
  public final Provider<Cache> cacheProvider;

  public ChainFactory(
      TelemetryModule component,
      Provider<Courier> request,
      Provider<Observable<?>> source,
      Provider<Cache> cache) {
    this.component = component;
    this.courierProvider = request;
    this.observableProvider = source;
    this.cacheProvider = cache;
  }

  @Override
  public Courier get() {
    // Resolution order is courier, then observable, then cache, matching provideChain's
    // parameters.
    return provideChain(
        component,
        courierProvider.get(),
        observableProvider.get(),
        cacheProvider.get()
    );
  }

  /**
   * Creates a new instance of ChainFactory.
   *
   * @param component The telemetry module
   * @param request The base courier provider
   * @param source The source observable provider
   * @param cache The cache provider
   * @return A new ChainFactory instance
   */
  public static ChainFactory create(
      TelemetryModule component,
      Provider<Courier> request,
      Provider<Observable<?>> source,
      Provider<Cache> cache) {
    return new ChainFactory(component, request, source, cache);
  }

  /**
   * Provides the time context courier.
   *
   * @param instance The telemetry module
   * @param request The base courier
   * @param source The source observable
   * @param cache The cache
   * @return The Courier instance
   */
  @SuppressWarnings("unchecked")
  public static Courier provideChain(
      TelemetryModule instance,
      Courier request,
      Observable<?> source,
      Cache cache) {
    // Observable with a wildcard is the type StreamFactory produces: the application context
    // stream, which the module takes as such.
    return (Courier) Preconditions.checkNotNullFromProvides(instance.provideTelemetryTimeContextCourier(
        request, (Observable<ApplicationContext2>) source, cache));
  }
}
