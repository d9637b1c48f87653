/*
 * Derives TelxEndpoints from a Telx instance through TelxModule.provideTelxEndpoints, and
 * ComponentSurface exposes a getter of this type. Each get() resolves Telx and calls the module
 * again. TelxSettingsFactory and TelxSdkBridgeFactory take the same Telx input, so they share one
 * Telx only when wired to a provider that returns the same instance.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import telx.Telx;
import telx.TelxEndpoints;

public final class TelxEndpointsFactory implements Factory<TelxEndpoints> {
  public final TelxModule module;

  public final Provider<Telx> provider;

  public TelxEndpointsFactory(TelxModule module, Provider<Telx> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TelxEndpointsFactory create(TelxModule module, Provider<Telx> provider) {
    return new TelxEndpointsFactory(module, provider);
  }

  public static TelxEndpoints provideTelxEndpoints(TelxModule instance, Telx telx) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelxEndpoints(telx));
  }

  @Override
  public TelxEndpoints get() {
    return provideTelxEndpoints(module, provider.get());
  }
}
