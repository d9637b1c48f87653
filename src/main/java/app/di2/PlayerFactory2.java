/*
 * Builds a RetrofitClient from five inputs: DeviceInfo, a NetworkComponent, a TokenProvider,
 * StandardQueryParameters and ScheduleParameters. All five are resolved from providers on each
 * get() and passed to RetrofitClientModule.createRetrofitClient. RetrofitClient is the input type
 * taken by ClientFactory, HttpClientFactory and the API factories in this package.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.query.StandardQueryParameters;

import network.retrofit.RetrofitClient;

import network.retrofit.TokenProvider;

import di.network.NetworkComponent;

import device.DeviceInfo;

import dagger.internal.Preconditions;

public final class PlayerFactory2 implements Factory {
  public final RetrofitClientModule module;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<NetworkComponent> networkComponentProvider;

  /**
   * Yields the TokenProvider, which the module receives as its clientConfig argument.
   */
  public final Provider<TokenProvider> clientConfigProvider;

  /**
   * Yields StandardQueryParameters, which are passed as the requestConfig argument.
   */
  public final Provider<StandardQueryParameters> requestConfigProvider;

  /**
   * ScheduleParameters exposes an Observable of parameters, and the module receives it as
   * fullUpdateObservable.
   */
  public final Provider<ScheduleParameters> scheduleParametersProvider;

  public PlayerFactory2(RetrofitClientModule module, Provider<DeviceInfo> deviceInfoProvider,
      Provider<NetworkComponent> networkComponentProvider, Provider<TokenProvider> clientConfigProvider,
      Provider<StandardQueryParameters> requestConfigProvider,
      Provider<ScheduleParameters> scheduleParametersProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.networkComponentProvider = networkComponentProvider;
    this.clientConfigProvider = clientConfigProvider;
    this.requestConfigProvider = requestConfigProvider;
    this.scheduleParametersProvider = scheduleParametersProvider;
  }

  @Override
  public RetrofitClient get() {
    // The five providers are read in argument order on each call and none of their results are
    // kept, so every get() resolves them again.
    return providePlayer(module, deviceInfoProvider.get(), networkComponentProvider.get(), clientConfigProvider.get(), requestConfigProvider.get(), scheduleParametersProvider.get());
  }

  public static PlayerFactory2 create(RetrofitClientModule module,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<NetworkComponent> networkComponentProvider, Provider<TokenProvider> clientConfigProvider,
      Provider<StandardQueryParameters> requestConfigProvider,
      Provider<ScheduleParameters> scheduleParametersProvider) {
    return new PlayerFactory2(module, deviceInfoProvider, networkComponentProvider, clientConfigProvider, requestConfigProvider, scheduleParametersProvider);
  }

  /**
   * Parameter names follow the module call, not the types. When adding an input, change the
   * constructor, create, get and this method together so the positions still line up. A null
   * result throws NullPointerException.
   */
  public static RetrofitClient providePlayer(RetrofitClientModule instance, DeviceInfo deviceInfo,
      NetworkComponent networkComponent, TokenProvider clientConfig, StandardQueryParameters requestConfig,
      ScheduleParameters fullUpdateObservable) {
    return Preconditions.checkNotNullFromProvides(instance.createRetrofitClient(deviceInfo, networkComponent, clientConfig, requestConfig, fullUpdateObservable));
  }
}
