package app.di;

import android.app.Application;

import app.analytics.MediaAnalyticsHandlers;
import app.analytics3.AppConfig;
import app.cache.Cache;
import app.context.Session2;
import app.repository.Repository;
import app.di.VelmeDexApplicationCoreDependencies.DatadogConfiguration;
import courier.Courier;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datadog.logging.filter.DatadogLogHandler;
import datadog.logging.filter.InterceptorRegistry;
import events.EventHandlerRegistration;
import events.EventReceiver;
import io.reactivex.Single;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import telemetry.TelxSdkBridge;
import telx.Telx;
import telx.TelxEndpoints;
import telx.TelxSettings;

/**
 * The telemetry (session) component: the session id, the application couriers, the SEND_ACTION
 * receiver, the breadcrumb writer, the telemetry session and the telemetry store, from
 * AppServicesModule, TelemetryModule, DatadogModule and, in its telx subcomponent, TelxModule. The
 * parent's bindings it uses (the Application, the service subcomponent, the configuration values
 * and the Datadog configuration) are handed to builder(); the token, agent and locale are bound on
 * the builder.
 */
public abstract class DaggerSessionComponent {

  /**
   * Returns a new builder on every call. Each build() makes an independent graph with its own
   * session, couriers and telemetry root.
   */
  public static SessionComponent.SessionBuilder builder(Application application,
      AppComponent2 serviceSubcomponent,
      ApplicationConfigurationDependencies configurationDependencies,
      DatadogConfiguration datadogConfiguration) {
    return new Builder(Preconditions.checkNotNull(application),
        Preconditions.checkNotNull(serviceSubcomponent),
        Preconditions.checkNotNull(configurationDependencies),
        Preconditions.checkNotNull(datadogConfiguration));
  }

  public static final class Builder implements SessionComponent.SessionBuilder {
    public final Application application;

    public final AppComponent2 serviceSubcomponent;

    public final ApplicationConfigurationDependencies configurationDependencies;

    public final DatadogConfiguration datadogConfiguration;

    public String token;

    public String agent;

    public String locale;

    public Builder(Application application, AppComponent2 serviceSubcomponent,
        ApplicationConfigurationDependencies configurationDependencies,
        DatadogConfiguration datadogConfiguration) {
      this.application = application;
      this.serviceSubcomponent = serviceSubcomponent;
      this.configurationDependencies = configurationDependencies;
      this.datadogConfiguration = datadogConfiguration;
    }

    @Override
    public SessionComponent.SessionBuilder setToken(String token) {
      this.token = Preconditions.checkNotNull(token);
      return this;
    }

    @Override
    public SessionComponent.SessionBuilder setAgent(String agent) {
      this.agent = Preconditions.checkNotNull(agent);
      return this;
    }

    @Override
    public SessionComponent.SessionBuilder setLocale(String locale) {
      this.locale = Preconditions.checkNotNull(locale);
      return this;
    }

    /**
     * All three bound values are required; one that was never set fails here.
     */
    @Override
    public SessionComponent build() {
      Preconditions.checkBuilderRequirement(token, String.class);
      Preconditions.checkBuilderRequirement(agent, String.class);
      Preconditions.checkBuilderRequirement(locale, String.class);
      return new SessionComponentImpl(new AppServicesModule(), new TelemetryModule(),
          new DatadogModule(), new TelxModule(), application, serviceSubcomponent,
          configurationDependencies, datadogConfiguration, token, agent, locale);
    }
  }

  /**
   * Every binding is memoized for the component's lifetime (one session, one telemetry root),
   * except the SEND_ACTION receiver and the store, which are views of memoized objects.
   */
  public static final class SessionComponentImpl implements TelemetrySubcomponent {
    public final SessionComponentImpl self = this;

    public final AppServicesModule appServicesModule;

    public final TelemetryModule telemetryModule;

    public final DatadogModule datadogModule;

    public final TelxModule telxModule;

    public final String token;

    public final String agent;

    public final String locale;

    public Provider<Application> applicationProvider;

    public Provider<AppComponent2> serviceSubcomponentProvider;

    public Provider<ApplicationConfigurationDependencies> configurationDependenciesProvider;

    public Provider<DatadogConfiguration> datadogConfigurationProvider;

    public Provider<Session2> sessionProvider;

    public Provider<Single> datadogUserInfoProvider;

    public Provider<Cache> telxSessionProvider;

    public Provider<ComponentWithExtras.Builder> telxComponentBuilderProvider;

    public Provider<ComponentWithExtras> telxComponentProvider;

    public Provider<ComponentSurface> storeProvider;

    public Provider<Courier> requestProvider;

    public Provider<Courier> responseProvider;

    public Provider<Repository> repositoryProvider;

    public Provider<DatadogLogHandler> datadogLogHandlerProvider;

    public Provider<AppConfig> authProvider;

    public SessionComponentImpl(AppServicesModule appServicesModule,
        TelemetryModule telemetryModule, DatadogModule datadogModule, TelxModule telxModule,
        Application application, AppComponent2 serviceSubcomponent,
        ApplicationConfigurationDependencies configurationDependencies,
        DatadogConfiguration datadogConfiguration, String token, String agent, String locale) {
      this.appServicesModule = appServicesModule;
      this.telemetryModule = telemetryModule;
      this.datadogModule = datadogModule;
      this.telxModule = telxModule;
      this.token = token;
      this.agent = agent;
      this.locale = locale;
      this.applicationProvider = () -> application;
      this.serviceSubcomponentProvider = () -> serviceSubcomponent;
      this.configurationDependenciesProvider = () -> configurationDependencies;
      this.datadogConfigurationProvider = () -> datadogConfiguration;
      initialize();
    }

    /**
     * A provider is assigned above any line that passes it on. The Datadog handler reports its
     * own errors through the response courier, which it looks up only when an error comes.
     */
    public final void initialize() {
      this.sessionProvider = DoubleCheck.provider(SessionFactory.create(appServicesModule));
      this.telxSessionProvider = DoubleCheck.provider(TelxSessionFactory.create(telemetryModule));
      this.telxComponentBuilderProvider = () -> new TelxComponentBuilder(self);
      this.telxComponentProvider = DoubleCheck.provider(
          HandlerFactory.create(appServicesModule, telxComponentBuilderProvider));
      this.storeProvider = StateFactory.create(appServicesModule, telxComponentProvider);
      this.requestProvider = DoubleCheck.provider(HandlerProviderFactory.create(
          appServicesModule, telxComponentProvider, applicationProvider));
      this.responseProvider = DoubleCheck.provider(
          SchedulerProviderFactory.create(appServicesModule, telxComponentProvider));
      this.repositoryProvider = CacheEntryFactory.create(appServicesModule, requestProvider);
      this.datadogUserInfoProvider = DoubleCheck.provider(SingleFactory.create(datadogModule,
          applicationProvider, datadogConfigurationProvider, configurationDependenciesProvider,
          serviceSubcomponentProvider, sessionProvider));
      this.datadogLogHandlerProvider = DoubleCheck.provider(DatadogLogHandlerFactory.create(
          datadogModule, serviceSubcomponentProvider, datadogUserInfoProvider, responseProvider));
      this.authProvider = DoubleCheck.provider(
          TaskProviderFactory.create(appServicesModule, datadogLogHandlerProvider));
    }

    @Override
    public Cache getCache() {
      return telxSessionProvider.get();
    }

    @Override
    public Courier getRequest() {
      return requestProvider.get();
    }

    @Override
    public Courier getResponse() {
      return responseProvider.get();
    }

    @Override
    public ComponentSurface getStore() {
      return storeProvider.get();
    }

    @Override
    public Repository getRepository() {
      return repositoryProvider.get();
    }

    @Override
    public AppConfig getAuth() {
      return authProvider.get();
    }

    @Override
    public Session2 getSession() {
      return sessionProvider.get();
    }
  }

  public static final class TelxComponentBuilder implements ComponentWithExtras.Builder {
    public final SessionComponentImpl sessionComponentImpl;

    public TelxComponentBuilder(SessionComponentImpl sessionComponentImpl) {
      this.sessionComponentImpl = sessionComponentImpl;
    }

    @Override
    public ComponentWithExtras build() {
      return new TelxComponentImpl(sessionComponentImpl);
    }
  }

  /**
   * The telx subcomponent: the telemetry root (registries and bridge, one ReceiverCourier) and
   * the receivers the Application registers with it. The root starts once the session exists.
   * The receivers are those the session's modules provide: the Datadog handler (also the
   * breadcrumb writer's second destination); the registrations route the error, playback and
   * network failure events to it (MediaAnalyticsHandlers.datadogEventHandlers), and the session
   * start, sign-in and sign-out events, whose context chain's SWID it takes
   * (InterceptorRegistry.createInterceptors).
   */
  public static final class TelxComponentImpl implements ComponentWithExtras {
    public final SessionComponentImpl sessionComponentImpl;

    public final TelxComponentImpl self = this;

    public Provider<Single> startProvider;

    public Provider<Telx> telxProvider;

    public Provider<TelxEndpoints> telxEndpointsProvider;

    public Provider<TelxSettings> telxSettingsProvider;

    public Provider<TelxSdkBridge> telxSdkBridgeProvider;

    public Provider<Set<EventReceiver>> receiversProvider;

    public Provider<Set<EventHandlerRegistration>> registrationsProvider;

    public TelxComponentImpl(SessionComponentImpl sessionComponentImpl) {
      this.sessionComponentImpl = sessionComponentImpl;
      initialize();
    }

    public final void initialize() {
      this.startProvider = () -> Single.just(sessionComponentImpl.sessionProvider.get());
      this.telxProvider = DoubleCheck.provider(
          TelxFactory.create(sessionComponentImpl.telxModule, startProvider));
      this.telxEndpointsProvider =
          TelxEndpointsFactory.create(sessionComponentImpl.telxModule, telxProvider);
      this.telxSettingsProvider =
          TelxSettingsFactory.create(sessionComponentImpl.telxModule, telxProvider);
      this.telxSdkBridgeProvider =
          TelxSdkBridgeFactory.create(sessionComponentImpl.telxModule, telxProvider);
      this.receiversProvider = () -> {
        Set<EventReceiver> receivers = new LinkedHashSet<>();
        receivers.add(sessionComponentImpl.datadogLogHandlerProvider.get());
        return Collections.unmodifiableSet(receivers);
      };
      this.registrationsProvider = DoubleCheck.provider(() -> {
        Set<EventHandlerRegistration> registrations = new LinkedHashSet<>(
            MediaAnalyticsHandlers.INSTANCE.datadogEventHandlers(
                sessionComponentImpl.serviceSubcomponentProvider.get().connectivityHelper()));
        registrations.addAll(InterceptorRegistry.INSTANCE.createInterceptors());
        return Collections.unmodifiableSet(registrations);
      });
    }

    @Override
    public TelxEndpoints getTelxEndpoints() {
      return telxEndpointsProvider.get();
    }

    @Override
    public TelxSettings getTelxSettings() {
      return telxSettingsProvider.get();
    }

    @Override
    public Set<EventReceiver> getSetOf() {
      return receiversProvider.get();
    }

    @Override
    public Set<EventHandlerRegistration> getSet() {
      return registrationsProvider.get();
    }

    @Override
    public TelxSdkBridge getTelxSdkBridge() {
      return telxSdkBridgeProvider.get();
    }
  }
}
