package app.di;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

/**
 * Wraps a Courier and an Observable into another Courier via TelemetryModule. A Courier provider
 * that resolved back to this factory would make get() recurse.
 */
public final class DatadogCourierFactory implements Factory<Courier> {
  public final TelemetryModule module;

  public final Provider<Courier> provider;

  public final Provider<Observable> provider2;

  public DatadogCourierFactory(TelemetryModule module, Provider<Courier> provider,
      Provider<Observable> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  public static DatadogCourierFactory create(TelemetryModule module, Provider<Courier> provider,
      Provider<Observable> provider2) {
    return new DatadogCourierFactory(module, provider, provider2);
  }

  public static Courier provideDatadogCourier(TelemetryModule instance, Courier courier,
      Observable observable) {
    // A null Courier throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDatadogCourier(courier, observable));
  }

  @Override
  public Courier get() {
    // The Courier is resolved before the Observable.
    return provideDatadogCourier(module, provider.get(), provider2.get());
  }
}
