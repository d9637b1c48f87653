package app.di;

import alerts.AlertsRepository;

import app.di2.AppComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating AlertsRepository instances.
 */
public final class ConfigFactory implements Factory {
  /**
   * Produces an AlertsRepository from the di2 package's AppComponent (the one ObbeRaModule
   * takes), not from the app.di AppComponent most factories here use.
   */
  public final ObbeRaModule component;
  public final Provider<AppComponent> requestProvider;
  
  /**
   * Constructor for ConfigFactory.
   *
   * @param component The ObbeRaModule instance
   * @param request The di2 AppComponent provider
   */
  public ConfigFactory(
      ObbeRaModule component,
      Provider<AppComponent> request) {
    this.component = component;
    this.requestProvider = request;
  }

  @Override
  public AlertsRepository get() {
    return provideConfig(component, requestProvider.get());
  }

  /**
   * Creates a new instance of ConfigFactory.
   *
   * @param component The ObbeRaModule instance
   * @param request The di2 AppComponent provider
   * @return A new ConfigFactory instance
   */
  public static ConfigFactory create(
      ObbeRaModule component,
      Provider<AppComponent> request) {
    return new ConfigFactory(component, request);
  }

  /**
   * Provides an AlertsRepository instance.
   *
   * @param instance The ObbeRaModule instance
   * @param app The di2 AppComponent instance
   * @return The AlertsRepository instance
   */
  public static AlertsRepository provideConfig(
      ObbeRaModule instance,
      AppComponent app) {
    // The module method named for an endpoint config supplies the repository. The AppComponent is
    // fetched again on each call.
    return (AlertsRepository) Preconditions.checkNotNullFromProvides(
        instance.provideAldeRaEndpointConfig(app));
  }
}
