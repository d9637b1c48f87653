/*
 * Creates a Telx instance from a raw Single through TelxModule.provideTelx. Telx is the input of
 * TelxEndpointsFactory, TelxSettingsFactory and TelxSdkBridgeFactory. This factory caches nothing,
 * so each get() asks the module again, and sharing one Telx depends on scoping outside this class.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Single;

import telx.Telx;

public final class TelxFactory implements Factory<Telx> {
  public final TelxModule module;

  public final Provider<Single> provider;

  public TelxFactory(TelxModule module, Provider<Single> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TelxFactory create(TelxModule module, Provider<Single> provider) {
    return new TelxFactory(module, provider);
  }

  public static Telx provideTelx(TelxModule instance, Single single) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelx(single));
  }

  @Override
  public Telx get() {
    return provideTelx(module, provider.get());
  }
}
