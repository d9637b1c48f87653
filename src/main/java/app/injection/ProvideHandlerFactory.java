/*
 * Builds a PrivacyConfiguration by passing an AppComponent2 from its provider to the module's
 * provideServiceListener. get and the static provideHandler share that call, and a null result
 * raises NullPointerException.
 */
package app.injection;

import injection.ComponentComposeModule;

import app.di.AppComponent2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import privacy.PrivacyConfiguration;

public final class ProvideHandlerFactory implements Factory {
  public final ComponentComposeModule module;

  /**
   * Yields the AppComponent2 passed as flagManagerService. It is read again on every get, so this
   * factory holds no instance of its own.
   */
  public final Provider<AppComponent2> flagManagerServiceProvider;

  public ProvideHandlerFactory(
      ComponentComposeModule module, Provider<AppComponent2> flagManagerServiceProvider) {
    this.module = module;
    this.flagManagerServiceProvider = flagManagerServiceProvider;
  }

  @Override
  public PrivacyConfiguration get() {
    return provideHandler(module, flagManagerServiceProvider.get());
  }

  public static ProvideHandlerFactory create(
      ComponentComposeModule module, Provider<AppComponent2> flagManagerServiceProvider) {
    return new ProvideHandlerFactory(module, flagManagerServiceProvider);
  }

  public static PrivacyConfiguration provideHandler(
      ComponentComposeModule instance, AppComponent2 flagManagerService) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceListener(flagManagerService));
  }
}
