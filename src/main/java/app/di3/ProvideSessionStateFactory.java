/*
 * Supplies a HomeConfiguration by resolving a Boolean flag, a StringHelper, a Listener and an
 * AppComponent2 and passing them to HomeProvidersModule.createHomeConfiguration. The
 * HomeConfiguration type it returns is an input of both ProvideRepositoryFactory and
 * ProvideSheetFactory.
 */
package app.di3;

import app.di.AppComponent2;

import app.home.HomeConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import helpers.Listener;
import helpers.StringHelper;

public final class ProvideSessionStateFactory implements Factory<HomeConfiguration> {
  public final HomeProvidersModule module;

  /**
   * Holds a boxed Boolean, which provideSessionState receives as a primitive boolean.
   */
  public final Provider<Boolean> flagProvider;

  public final Provider<StringHelper> statusProvider;

  public final Provider<Listener> observerProvider;

  public final Provider<AppComponent2> requestProvider;

  public ProvideSessionStateFactory(HomeProvidersModule module, Provider<Boolean> flagProvider,
      Provider<StringHelper> statusProvider, Provider<Listener> observerProvider,
      Provider<AppComponent2> requestProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
    this.statusProvider = statusProvider;
    this.observerProvider = observerProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public HomeConfiguration get() {
    // The Boolean from flagProvider is unboxed to a boolean for provideSessionState. A null
    // Boolean therefore throws a NullPointerException, and createHomeConfiguration is never
    // reached.
    return provideSessionState(module, flagProvider.get(), statusProvider.get(), observerProvider.get(), requestProvider.get());
  }

  public static ProvideSessionStateFactory create(HomeProvidersModule module,
      Provider<Boolean> flagProvider, Provider<StringHelper> statusProvider,
      Provider<Listener> observerProvider, Provider<AppComponent2> requestProvider) {
    return new ProvideSessionStateFactory(module, flagProvider, statusProvider, observerProvider, requestProvider);
  }

  public static HomeConfiguration provideSessionState(HomeProvidersModule instance,
      boolean flag, StringHelper status, Listener observer, AppComponent2 request) {
    // A null HomeConfiguration from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createHomeConfiguration(flag, status, observer, request));
  }
}
