/*
 * Builds a TelxSession from device info, a ConnectivityHelper and a raw RxJava Single. get()
 * resolves the three providers in that order and passes them to DmpPlayerModule.createTelxSession.
 * The static providesTelxSession makes the same null-checked module call.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import device.DeviceInfo;

import io.reactivex.Single;

import net.ConnectivityHelper;

import app.telx.TelxSession;

public final class DmpPlayerModule_CreateTelxSessionFactory implements Factory<TelxSession> {
  public final DmpPlayerModule module;

  public final Provider<DeviceInfo> provideDefaultDeviceInfoProvider;

  public final Provider<ConnectivityHelper> providesConnectivityHelperProvider;

  /**
   * Supplies a raw io.reactivex Single that is handed to the module as is. This factory never
   * subscribes to it, so handling whatever it emits is left to the module.
   */
  public final Provider<Single> visitorIdProvider;

  public DmpPlayerModule_CreateTelxSessionFactory(DmpPlayerModule module,
      Provider<DeviceInfo> provideDefaultDeviceInfoProvider,
      Provider<ConnectivityHelper> providesConnectivityHelperProvider,
      Provider<Single> visitorIdProvider) {
    this.module = module;
    this.provideDefaultDeviceInfoProvider = provideDefaultDeviceInfoProvider;
    this.providesConnectivityHelperProvider = providesConnectivityHelperProvider;
    this.visitorIdProvider = visitorIdProvider;
  }

  @Override
  public TelxSession get() {
    // Each call resolves fresh values and asks the module for a session again; nothing is cached
    // in this class.
    return providesTelxSession(module, provideDefaultDeviceInfoProvider.get(), providesConnectivityHelperProvider.get(), visitorIdProvider.get());
  }

  public static DmpPlayerModule_CreateTelxSessionFactory create(DmpPlayerModule module,
      Provider<DeviceInfo> provideDefaultDeviceInfoProvider,
      Provider<ConnectivityHelper> providesConnectivityHelperProvider,
      Provider<Single> visitorIdProvider) {
    return new DmpPlayerModule_CreateTelxSessionFactory(module, provideDefaultDeviceInfoProvider, providesConnectivityHelperProvider, visitorIdProvider);
  }

  /**
   * A null session from the module throws NullPointerException.
   */
  public static TelxSession providesTelxSession(DmpPlayerModule instance,
      DeviceInfo deviceInfoProvider, ConnectivityHelper connectivityHelper,
      Single visitorIdProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createTelxSession(deviceInfoProvider, connectivityHelper, visitorIdProvider));
  }
}
