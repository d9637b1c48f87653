/*
 * Wraps an existing Courier and an Observable into the application-level Courier through
 * TelemetryModule.provideApplicationTelxCourier. Both inputs are resolved on every get(), courier
 * first and then observable, and nothing is cached.
 */
package app.di;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class ApplicationTelxCourierFactory implements Factory<Courier> {
  public final TelemetryModule module;

  /**
   * Supplies the inner Courier. It must come from a different binding than this factory, otherwise
   * get() would call itself without end.
   */
  public final Provider<Courier> provider;

  public final Provider<Observable> provider2;

  public ApplicationTelxCourierFactory(TelemetryModule module, Provider<Courier> provider,
      Provider<Observable> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  public static ApplicationTelxCourierFactory create(TelemetryModule module, Provider<Courier> provider,
      Provider<Observable> provider2) {
    return new ApplicationTelxCourierFactory(module, provider, provider2);
  }

  public static Courier provideApplicationTelxCourier(TelemetryModule instance, Courier courier,
      Observable observable) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationTelxCourier(courier, observable));
  }

  @Override
  public Courier get() {
    // Both provider calls finish before the module runs, so a failure in either one stops
    // construction and the module is never called.
    return provideApplicationTelxCourier(module, provider.get(), provider2.get());
  }
}
