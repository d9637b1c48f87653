/*
 * Builds a Courier from another Courier plus the Android Application through
 * TelemetryModule.provideConvivaCourier. get() resolves the inner Courier, then the Application,
 * and then calls the module. No result is stored, so each call returns whatever the module gives
 * for that pair of inputs.
 */
package app.di;

import android.app.Application;

import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConvivaCourierFactory implements Factory<Courier> {
  public final TelemetryModule module;

  public final Provider<Courier> provider;

  public final Provider<Application> provider2;

  public ConvivaCourierFactory(TelemetryModule module, Provider<Courier> provider,
      Provider<Application> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  public static ConvivaCourierFactory create(TelemetryModule module, Provider<Courier> provider,
      Provider<Application> provider2) {
    return new ConvivaCourierFactory(module, provider, provider2);
  }

  public static Courier provideConvivaCourier(TelemetryModule instance, Courier courier,
      Application application) {
    // Only the returned Courier is null-checked; neither input is checked in this class.
    return Preconditions.checkNotNullFromProvides(instance.provideConvivaCourier(courier, application));
  }

  @Override
  public Courier get() {
    return provideConvivaCourier(module, provider.get(), provider2.get());
  }
}
