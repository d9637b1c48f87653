/*
 * Derives TelxSettings from Telx through TelxModule.provideTelxSettings, and ComponentSurface
 * exposes a getter of this type. Each get() resolves Telx and calls the module again without
 * keeping the result, and a null return throws a NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import telx.Telx;
import telx.TelxSettings;

public final class TelxSettingsFactory implements Factory<TelxSettings> {
  public final TelxModule module;

  public final Provider<Telx> provider;

  public TelxSettingsFactory(TelxModule module, Provider<Telx> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TelxSettingsFactory create(TelxModule module, Provider<Telx> provider) {
    return new TelxSettingsFactory(module, provider);
  }

  public static TelxSettings provideTelxSettings(TelxModule instance, Telx telx) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelxSettings(telx));
  }

  @Override
  public TelxSettings get() {
    return provideTelxSettings(module, provider.get());
  }
}
