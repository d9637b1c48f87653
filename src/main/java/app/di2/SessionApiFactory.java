/*
 * Creates a SessionApi from a NetworkComponent and StandardQueryParameters through the
 * SessionModule's provideSessionApi. get() fetches both from their providers and calls the static
 * provideSessionApi, which rejects null. The SessionApi made here is one of the inputs
 * SessionRepositoryFactory needs.
 */
package app.di2;

import com.evtetec.api.session.SessionApi;

import network.query.StandardQueryParameters;

import dagger.internal.Factory;
import dagger.internal.Provider;

import di.network.NetworkComponent;

import dagger.internal.Preconditions;

public final class SessionApiFactory implements Factory {
  public final SessionModule module;

  /**
   * Yields the NetworkComponent that is passed as the event argument.
   */
  public final Provider<NetworkComponent> eventProvider;

  /**
   * Yields the StandardQueryParameters that are passed as the config argument.
   */
  public final Provider<StandardQueryParameters> configProvider;

  public SessionApiFactory(
      SessionModule module,
      Provider<NetworkComponent> eventProvider,
      Provider<StandardQueryParameters> configProvider) {
    this.module = module;
    this.eventProvider = eventProvider;
    this.configProvider = configProvider;
  }

  public static SessionApiFactory create(
      SessionModule module,
      Provider<NetworkComponent> eventProvider,
      Provider<StandardQueryParameters> configProvider) {
    return new SessionApiFactory(module, eventProvider, configProvider);
  }

  public static SessionApi provideSessionApi(
      SessionModule instance, NetworkComponent event, StandardQueryParameters config) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionApi(event, config));
  }

  @Override
  public SessionApi get() {
    // Both providers are asked on every get().
    return provideSessionApi(module, eventProvider.get(), configProvider.get());
  }
}
