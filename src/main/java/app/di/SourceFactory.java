package app.di;

import android.app.Application;

import app.context.Session2;

import events.EventReceiver;

import app.monitoring.SentryDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

/**
 * Factory class for creating the Sentry EventReceiver.
 */
public final class SourceFactory implements Factory {
  /**
   * Seven providers feed one EventReceiver. Every get() resolves all seven before the module is
   * called.
   */
  public final OneIdModule component;
  public final Provider<Application> applicationProvider;
  public final Provider<ServiceSubcomponent> appComponentProvider;
  public final Provider<SentryDelegate> sentryDelegateProvider;
  /**
   * Function1 with wildcards, the type ProcessorListFactory produces. Any Function1 provider binds
   * here.
   */
  public final Provider<Function1<?, ?>> functionProvider;
  /**
   * Unqualified String. The value must be the data source name, yet any String provider would
   * compile in this position.
   */
  public final Provider<String> dataSourceNameProvider;
  public final Provider<Session2> sessionProvider;
  public final Provider<ApplicationConfigurationDependencies> configurationDependenciesProvider;

  /**
   * Constructor for SourceFactory that sets up all required providers.
   *
   * @param module OneIdModule instance
   * @param application Application provider
   * @param appComponent ServiceSubcomponent provider
   * @param sentryDelegate SentryDelegate provider
   * @param function Function1 provider
   * @param dataSourceName Data source name provider
   * @param session Session2 provider
   * @param configurationDependencies Application configuration dependencies provider
   */
  public SourceFactory(
      OneIdModule module,
      Provider<Application> application,
      Provider<ServiceSubcomponent> appComponent,
      Provider<SentryDelegate> sentryDelegate,
      Provider<Function1<?, ?>> function,
      Provider<String> dataSourceName,
      Provider<Session2> session,
      Provider<ApplicationConfigurationDependencies> configurationDependencies) {
    this.component = module;
    this.applicationProvider = application;
    this.appComponentProvider = appComponent;
    this.sentryDelegateProvider = sentryDelegate;
    this.functionProvider = function;
    this.dataSourceNameProvider = dataSourceName;
    this.sessionProvider = session;
    this.configurationDependenciesProvider = configurationDependencies;
  }

  @Override
  public EventReceiver get() {
    // Resolution follows argument order, application first and configuration dependencies last. An
    // exception from any provider stops the call before the module is reached.
    return provideSource(
        component,
        applicationProvider.get(),
        appComponentProvider.get(),
        sentryDelegateProvider.get(),
        functionProvider.get(),
        dataSourceNameProvider.get(),
        sessionProvider.get(),
        configurationDependenciesProvider.get()
    );
  }

  /**
   * Creates a new instance of SourceFactory with all required providers.
   *
   * @param module OneIdModule instance
   * @param application Application provider
   * @param appComponent ServiceSubcomponent provider
   * @param sentryDelegate SentryDelegate provider
   * @param function Function1 provider
   * @param dataSourceName String provider
   * @param session Session2 provider
   * @param configurationDependencies Configuration dependencies provider
   * @return New SourceFactory instance
   */
  public static SourceFactory create(
      OneIdModule module,
      Provider<Application> application,
      Provider<ServiceSubcomponent> appComponent,
      Provider<SentryDelegate> sentryDelegate,
      Provider<Function1<?, ?>> function,
      Provider<String> dataSourceName,
      Provider<Session2> session,
      Provider<ApplicationConfigurationDependencies> configurationDependencies) {
    return new SourceFactory(
        module,
        application,
        appComponent,
        sentryDelegate,
        function,
        dataSourceName,
        session,
        configurationDependencies);
  }

  /**
   * Provides an EventReceiver instance with the given parameters.
   *
   * @param module OneIdModule instance
   * @param application Application instance
   * @param appComponent ServiceSubcomponent instance
   * @param sentryDelegate SentryDelegate instance
   * @param function Function1 instance
   * @param dataSourceName Data source name string
   * @param session Session2 instance
   * @param configurationDependencies Application configuration dependencies
   * @return EventReceiver instance
   */
  public static EventReceiver provideSource(
      OneIdModule module,
      Application application,
      ServiceSubcomponent appComponent,
      SentryDelegate sentryDelegate,
      Function1<?, ?> function,
      String dataSourceName,
      Session2 session,
      ApplicationConfigurationDependencies configurationDependencies) {
    // Arguments are forwarded in declared order. Each parameter type is distinct, so a misordered
    // call fails to compile.
    return (EventReceiver) Preconditions.checkNotNullFromProvides(
        module.provideSentryReceiver(
            application,
            appComponent,
            sentryDelegate,
            (Function1) function,
            dataSourceName,
            session,
            configurationDependencies
        ));
  }
}
