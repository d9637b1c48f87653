/*
 * Builds a service-level Courier from an AppComponent2 and another Courier through
 * TelemetryModule.provideServiceCourier. The static method names its Courier parameter
 * applicationTelxCourier, which is also the type ApplicationTelxCourierFactory supplies. Which
 * binding actually fills provider2 is decided where this factory is created.
 */
package app.di;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceCourierFactory implements Factory<Courier> {
  public final TelemetryModule module;

  public final Provider<AppComponent2> provider;

  public final Provider<Courier> provider2;

  public ServiceCourierFactory(TelemetryModule module, Provider<AppComponent2> provider,
      Provider<Courier> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  public static ServiceCourierFactory create(TelemetryModule module, Provider<AppComponent2> provider,
      Provider<Courier> provider2) {
    return new ServiceCourierFactory(module, provider, provider2);
  }

  public static Courier provideServiceCourier(TelemetryModule instance, AppComponent2 appComponent2,
      Courier applicationTelxCourier) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceCourier(appComponent2, applicationTelxCourier));
  }

  @Override
  public Courier get() {
    // The AppComponent2 is resolved before the Courier, so a throw from the first skips the second
    // and the module call.
    return provideServiceCourier(module, provider.get(), provider2.get());
  }
}
