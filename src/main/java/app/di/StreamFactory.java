package app.di;

import app.context.Session2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

/**
 * Factory class for creating the telemetry context source Observable.
 */
public final class StreamFactory implements Factory {
  /**
   * Builds the telemetry context source Observable. Its type matches what ChainFactory and
   * ProcessorListFactory take.
   */
  public final TelemetryModule component;
  public final Provider<AppComponent2> appComponentProvider;
  public final Provider<ApplicationConfigurationDependencies> configurationDependenciesProvider;
  public final Provider<Session2> sessionProvider;

  public StreamFactory(
      TelemetryModule component,
      Provider<AppComponent2> appComponentProvider,
      Provider<ApplicationConfigurationDependencies> configurationDependenciesProvider,
      Provider<Session2> sessionProvider) {
    this.component = component;
    this.appComponentProvider = appComponentProvider;
    this.configurationDependenciesProvider = configurationDependenciesProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Observable<?> get() {
    // The service subcomponent, configuration dependencies and session are resolved in that order on every
    // call, and each get() asks the module for the Observable again.
    return provideStream(
        component,
        appComponentProvider.get(),
        configurationDependenciesProvider.get(),
        sessionProvider.get()
    );
  }

  /**
   * Creates a new instance of StreamFactory.
   *
   * @param component The telemetry module
   * @param appComponent The application component provider
   * @param configurationDependencies The configuration dependencies provider
   * @param session The session provider
   * @return A new StreamFactory instance
   */
  public static StreamFactory create(
      TelemetryModule component,
      Provider<AppComponent2> appComponent,
      Provider<ApplicationConfigurationDependencies> configurationDependencies,
      Provider<Session2> session) {
    return new StreamFactory(component, appComponent, configurationDependencies, session);
  }

  /**
   * Provides an Observable stream.
   *
   * @param instance The telemetry module
   * @param app The application component
   * @param config The configuration dependencies
   * @param session The session instance
   * @return The Observable instance
   */
  public static Observable<?> provideStream(
      TelemetryModule instance,
      AppComponent2 app,
      ApplicationConfigurationDependencies config,
      Session2 session) {
    // Arguments are forwarded unchanged. Each has a distinct type, so a misordered call fails to
    // compile.
    return (Observable<?>) Preconditions.checkNotNullFromProvides(
        instance.provideTelemetryContextSource(app, config, session));
  }
}
