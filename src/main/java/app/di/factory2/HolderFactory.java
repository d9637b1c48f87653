/*
 * Supplies a Courier built by TelemetryCourierModule.createCourier from a SessionComponent and a
 * TelemetryContext.Builder. get resolves provider1 and then provider2 on each call, so
 * createCourier always receives freshly resolved inputs. A null courier throws
 * NullPointerException.
 */
package app.di.factory2;

import app.di.SessionComponent;

import app.telemetry.context.TelemetryContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import courier.Courier;

public final class HolderFactory implements Factory {
  public final TelemetryCourierModule module;

  public final Provider provider1;

  public final Provider provider2;

  public HolderFactory(TelemetryCourierModule module, Provider provider1, Provider provider2) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  @Override
  public Courier get() {
    // provider1 must yield a SessionComponent and provider2 a TelemetryContext.Builder; swapping
    // them at construction fails here with ClassCastException.
    return provideHolder(module, (SessionComponent) provider1.get(), (TelemetryContext.Builder) provider2.get());
  }

  public static HolderFactory create(TelemetryCourierModule module, Provider provider1,
      Provider provider2) {
    return new HolderFactory(module, provider1, provider2);
  }

  public static Courier provideHolder(TelemetryCourierModule module, SessionComponent telemetrySubcomponent,
      TelemetryContext.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.createCourier(telemetrySubcomponent, builder));
  }
}
