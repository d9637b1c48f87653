/*
 * Creates an MviCycleLifecycleObserver from an MviCycle, two Function1 callbacks and a List, all
 * drawn from providers when get runs and handed to MviModule.createAndroidMviCycle. Because
 * Function1 and List are raw types, no generic type checks happen here.
 */
package app.di4;

import app.mvi.MviCycle;
import app.mvi.MviCycleLifecycleObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RequestHandlerFactory implements Factory<MviCycleLifecycleObserver> {
  public final MviModule module;

  public final Provider<MviCycle> routeProvider;

  /**
   * This provider has the same raw type as errorCallbackProvider, so swapping the two in the
   * constructor or create still compiles but exchanges the roles of the callbacks.
   */
  public final Provider<Function1> successCallbackProvider;

  public final Provider<Function1> errorCallbackProvider;

  public final Provider<List> interceptorsProvider;

  public RequestHandlerFactory(MviModule module, Provider<MviCycle> routeProvider,
      Provider<Function1> successCallbackProvider,
      Provider<Function1> errorCallbackProvider,
      Provider<List> interceptorsProvider) {
    this.module = module;
    this.routeProvider = routeProvider;
    this.successCallbackProvider = successCallbackProvider;
    this.errorCallbackProvider = errorCallbackProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public MviCycleLifecycleObserver get() {
    // Providers are read left to right, and read again on each call; no value is kept between
    // calls.
    return provideRequestHandler(module, routeProvider.get(), successCallbackProvider.get(), errorCallbackProvider.get(), interceptorsProvider.get());
  }

  public static RequestHandlerFactory create(MviModule module, Provider<MviCycle> routeProvider,
      Provider<Function1> successCallbackProvider,
      Provider<Function1> errorCallbackProvider,
      Provider<List> interceptorsProvider) {
    return new RequestHandlerFactory(module, routeProvider, successCallbackProvider, errorCallbackProvider, interceptorsProvider);
  }

  public static MviCycleLifecycleObserver provideRequestHandler(MviModule instance, MviCycle route,
      Function1 successCallback, Function1 errorCallback, List interceptors) {
    // A null from createAndroidMviCycle is turned into a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.createAndroidMviCycle(route, successCallback, errorCallback, interceptors));
  }
}
