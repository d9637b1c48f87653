package app.di;

import alerts.AlertsRepository;

import app.di2.CoreComponent;

import dagger.internal.Provider;

/**
 * Factory class for creating AlertsRepository instances.
 */
public final class ConfigFactory implements na0.d {
  /**
   * Produces an AlertsRepository from a CoreComponent of the di2 package, not from the
   * AppComponent most factories here use.
   */
  public final ObbeRaModule component;
  public final Provider<CoreComponent> requestProvider;
  
  /**
   * Constructor for ConfigFactory.
   *
   * @param component The ObbeRaModule instance
   * @param request The CoreComponent provider
   */
  public ConfigFactory(
      ObbeRaModule component,
      Provider<CoreComponent> request) {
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
   * @param request The CoreComponent provider
   * @return A new ConfigFactory instance
   */
  public static ConfigFactory create(
      ObbeRaModule component,
      Provider<CoreComponent> request) {
    return new ConfigFactory(component, request);
  }

  /**
   * Provides an AlertsRepository instance.
   *
   * @param instance The ObbeRaModule instance
   * @param app The CoreComponent instance
   * @return The AlertsRepository instance
   */
  public static AlertsRepository provideConfig(
      ObbeRaModule instance,
      CoreComponent app) {
    // The module method named for an endpoint config supplies the repository. The CoreComponent is
    // fetched again on each call.
    return (AlertsRepository) na0.f.e(
        instance.provideAldeRaEndpointConfig(app));
  }
}
