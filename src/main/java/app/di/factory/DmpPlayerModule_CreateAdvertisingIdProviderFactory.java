/*
 * Builds an AdvertisingIdProvider by resolving the Application from its provider and passing it to
 * DmpPlayerModule.createAdvertisingIdProvider. The Application is looked up anew on each get(),
 * and no result is cached here.
 */
package app.di.factory;

import android.app.Application;

import com.jalnovo.sdk.advertising.AdvertisingIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DmpPlayerModule_CreateAdvertisingIdProviderFactory implements Factory<AdvertisingIdProvider> {
  public final DmpPlayerModule module;

  public final Provider<Application> getAppProvider;

  public DmpPlayerModule_CreateAdvertisingIdProviderFactory(DmpPlayerModule module, Provider<Application> getAppProvider) {
    this.module = module;
    this.getAppProvider = getAppProvider;
  }

  @Override
  public AdvertisingIdProvider get() {
    // The Application is resolved at request time, not when the factory is constructed.
    return createAdvertisingIdProvider(module, getAppProvider.get());
  }

  public static DmpPlayerModule_CreateAdvertisingIdProviderFactory create(DmpPlayerModule module,
      Provider<Application> getAppProvider) {
    return new DmpPlayerModule_CreateAdvertisingIdProviderFactory(module, getAppProvider);
  }

  public static AdvertisingIdProvider createAdvertisingIdProvider(DmpPlayerModule instance,
      Application context) {
    // A null return is rejected with NullPointerException, so neither get() nor this method ever
    // hands back null.
    return Preconditions.checkNotNullFromProvides(instance.createAdvertisingIdProvider(context));
  }
}
