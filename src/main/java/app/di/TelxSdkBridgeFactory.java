/*
 * Builds a TelxSdkBridge from Telx through TelxModule.provideTelxSdkBridge, and
 * ComponentWithExtras exposes a getter of this type. Each get() resolves Telx and calls the module
 * again, and a null bridge throws a NullPointerException.
 */
package app.di;

import telemetry.TelxSdkBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import telx.Telx;

public final class TelxSdkBridgeFactory implements Factory<TelxSdkBridge> {
  public final TelxModule module;

  public final Provider<Telx> provider;

  public TelxSdkBridgeFactory(TelxModule module, Provider<Telx> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TelxSdkBridgeFactory create(TelxModule module, Provider<Telx> provider) {
    return new TelxSdkBridgeFactory(module, provider);
  }

  public static TelxSdkBridge provideTelxSdkBridge(TelxModule instance, Telx telx) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelxSdkBridge(telx));
  }

  @Override
  public TelxSdkBridge get() {
    return provideTelxSdkBridge(module, provider.get());
  }
}
