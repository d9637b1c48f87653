package app.di;

import android.app.Application;

import app.analytics.EventHandlers;
import app.analytics.MediaAnalyticsHandlers;
import app.analytics3.AppConfig;
import app.cache.Cache;
import app.context.Session2;
import app.repository.Repository;
import app.di.VelmeDexApplicationCoreDependencies.DatadogConfiguration;
import app.monitoring.SentryDelegate;
import courier.Courier;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datadog.logging.filter.DatadogLogHandler;
import datadog.logging.filter.InterceptorRegistry;
import events.EventHandlerRegistration;
import events.EventReceiver;
import helpers.NotificationHelper;
import helpers.StringHelper;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import mparticle.receiver.EventReceiverScope;
import mparticle.receiver.MParticleConfiguration;
import telemetry.TelxSdkBridge;
import telx.Telx;
import telx.TelxEndpoints;
import telx.TelxSettings;

/**
 * The telemetry (session) component: the session id, the application couriers, the SEND_ACTION
 * receiver, the breadcrumb writer, the telemetry session and the telemetry store, from
 * AppServicesModule, TelemetryModule, DatadogModule and, in its telx subcomponent, TelxModule and
 * OneIdModule (the receivers). The parent's bindings it uses (the Application, the service
 * subcomponent, the configuration values and the app's core dependencies: the receivers' keys and
 * the Datadog configuration) are handed to builder(); the token, agent and locale are bound on the
 * builder.
 */
public abstract class DaggerSessionComponent {

  /**
   * Returns a new builder on every call. Each build() makes an independent graph with its own
   * session, couriers and telemetry root.
   */
  public static SessionComponent.SessionBuilder builder(Application application,
      ServiceSubcomponent serviceSubcomponent,
      ApplicationConfigurationDependencies configurationDependencies,
      VelmeDexApplicationCoreDependencies coreDependencies) {
    return new Builder(Preconditions.checkNotNull(application),
        Preconditions.checkNotNull(serviceSubcomponent),
        Preconditions.checkNotNull(configurationDependencies),
        Preconditions.checkNotNull(coreDependencies));
  }

  public static final class Builder implements SessionComponent.SessionBuilder {
    public final Application application;

    public final ServiceSubcomponent serviceSubcomponent;

    public final ApplicationConfigurationDependencies configurationDependencies;

    public final VelmeDexApplicationCoreDependencies coreDependencies;

    public String token;

    public String agent;

    public String locale;

    public Builder(Application application, ServiceSubcomponent serviceSubcomponent,
        ApplicationConfigurationDependencies configurationDependencies,
        VelmeDexApplicationCoreDependencies coreDependencies) {
      this.application = application;
      this.serviceSubcomponent = serviceSubcomponent;
      this.configurationDependencies = configurationDependencies;
      this.coreDependencies = coreDependencies;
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
          new DatadogModule(), new TelxModule(), new OneIdModule(), application, serviceSubcomponent,
          configurationDependencies, coreDependencies, token, agent, locale);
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

    public final OneIdModule oneIdModule;

    public final String token;

    public final String agent;

    public final String locale;

    public Provider<Application> applicationProvider;

    public Provider<AppComponent2> serviceSubcomponentProvider;

    public Provider<ServiceSubcomponent> serviceProvider;

    public Provider<ApplicationConfigurationDependencies> configurationDependenciesProvider;

    public Provider<VelmeDexApplicationCoreDependencies> coreDependenciesProvider;

    public Provider<DatadogConfiguration> datadogConfigurationProvider;

    public Provider<Session2> sessionProvider;

    public Provider<Single> datadogUserInfoProvider;

    public Provider<Cache> telxSessionProvider;

    public Provider<ComponentWithExtras.Builder> telxComponentBuilderProvider;

    public Provider<ComponentWithExtras> telxComponentProvider;

    public Provider<ComponentSurface> storeProvider;

    public Provider<Courier> deviceCourierProvider;

    public Provider<Courier> rootCourierProvider;

    public Provider<Observable<?>> applicationContextProvider;

    public Provider<Observable> oneIdProfileProvider;

    public Provider<Observable> appContextProvider;

    public Provider<Courier> chainCourierProvider;

    public Provider<Courier> requestProvider;

    public Provider<Courier> responseProvider;

    public Provider<Courier> datadogCourierProvider;

    public Provider<Courier> convivaCourierProvider;

    public Provider<Repository> repositoryProvider;

    public Provider<DatadogLogHandler> datadogLogHandlerProvider;

    public Provider<AppConfig> authProvider;

    public SessionComponentImpl(AppServicesModule appServicesModule,
        TelemetryModule telemetryModule, DatadogModule datadogModule, TelxModule telxModule,
        OneIdModule oneIdModule, Application application, ServiceSubcomponent serviceSubcomponent,
        ApplicationConfigurationDependencies configurationDependencies,
        VelmeDexApplicationCoreDependencies coreDependencies, String token, String agent,
        String locale) {
      this.appServicesModule = appServicesModule;
      this.telemetryModule = telemetryModule;
      this.datadogModule = datadogModule;
      this.telxModule = telxModule;
      this.oneIdModule = oneIdModule;
      this.token = token;
      this.agent = agent;
      this.locale = locale;
      this.applicationProvider = () -> application;
      this.serviceSubcomponentProvider = () -> serviceSubcomponent;
      this.serviceProvider = () -> serviceSubcomponent;
      this.configurationDependenciesProvider = () -> configurationDependencies;
      this.coreDependenciesProvider = () -> coreDependencies;
      this.datadogConfigurationProvider = ControllerProviderFactory.create(coreDependencies);
      initialize();
    }

    /**
     * A provider is assigned above any line that passes it on. The couriers carry the telemetry
     * context (TelemetryModule): the request courier the device id and the application context
     * (follows, consent, experiments, session), the response courier that context through the
     * telemetry session's routing (with its ticker) and the disallowed status codes; the Datadog
     * handler reports its own errors on the Datadog courier (the app's name, version and user),
     * which it looks up only when an error comes. The courier that screens and players take
     * (courier()) is the response courier with the brand names that media measurement reports
     * under (ConvivaCourierFactory).
     */
    public final void initialize() {
      this.sessionProvider = DoubleCheck.provider(SessionFactory.create(appServicesModule));
      this.telxSessionProvider = DoubleCheck.provider(TelxSessionFactory.create(telemetryModule));
      this.telxComponentBuilderProvider = () -> new TelxComponentBuilder(self);
      this.telxComponentProvider = DoubleCheck.provider(
          HandlerFactory.create(appServicesModule, telxComponentBuilderProvider));
      this.storeProvider = StateFactory.create(appServicesModule, telxComponentProvider);
      this.deviceCourierProvider = DoubleCheck.provider(HandlerProviderFactory.create(
          appServicesModule, telxComponentProvider, applicationProvider));
      this.rootCourierProvider = DoubleCheck.provider(
          SchedulerProviderFactory.create(appServicesModule, telxComponentProvider));
      this.applicationContextProvider = DoubleCheck.provider(StreamFactory.create(telemetryModule,
          serviceSubcomponentProvider, configurationDependenciesProvider, sessionProvider));
      this.oneIdProfileProvider = DoubleCheck.provider(
          ObservableFactory3.create(telemetryModule, serviceSubcomponentProvider));
      this.appContextProvider = DoubleCheck.provider(ObservableFactory.create(telemetryModule,
          () -> new NotificationHelper(applicationProvider.get()), oneIdProfileProvider,
          () -> new StringHelper(applicationProvider.get()), configurationDependenciesProvider));
      this.requestProvider = DoubleCheck.provider(ApplicationTelxCourierFactory.create(
          telemetryModule, deviceCourierProvider, (Provider) applicationContextProvider));
      this.chainCourierProvider = DoubleCheck.provider(ChainFactory.create(telemetryModule,
          CourierFactory.create(telemetryModule, rootCourierProvider), applicationContextProvider,
          telxSessionProvider));
      this.responseProvider = DoubleCheck.provider(
          ServiceCourierFactory.create(telemetryModule, serviceSubcomponentProvider, chainCourierProvider));
      this.datadogCourierProvider = DoubleCheck.provider(
          DatadogCourierFactory.create(telemetryModule, rootCourierProvider, appContextProvider));
      this.convivaCourierProvider = DoubleCheck.provider(
          ConvivaCourierFactory.create(telemetryModule, responseProvider, applicationProvider));
      this.repositoryProvider = CacheEntryFactory.create(appServicesModule, requestProvider);
      this.datadogUserInfoProvider = DoubleCheck.provider(SingleFactory.create(datadogModule,
          applicationProvider, datadogConfigurationProvider, configurationDependenciesProvider,
          serviceSubcomponentProvider, sessionProvider));
      this.datadogLogHandlerProvider = DoubleCheck.provider(DatadogLogHandlerFactory.create(
          datadogModule, serviceSubcomponentProvider, datadogUserInfoProvider, datadogCourierProvider));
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
    public Courier courier() {
      return convivaCourierProvider.get();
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
   * breadcrumb writer's second destination), the analytics receiver (OneIdModule's
   * EventReceiverScope, started with the mParticle key and secret and the user's identity, its
   * first user attributes and consent set by its hooks), the Sentry reporter (its DSN) and the
   * Prilero receiver; each reports its own errors on the response courier. The registrations route
   * the error, playback and network failure events to the Datadog handler
   * (MediaAnalyticsHandlers.datadogEventHandlers) and the session start, sign-in and sign-out events,
   * whose context chain's SWID it takes (InterceptorRegistry.createInterceptors); the service
   * subcomponent's application handler sets (applicationAttributes: the analytics and media handler
   * sets, the Sentry identity handlers, the screens' views to Prilero) and the error reports to
   * Sentry (EventHandlers).
   */
  public static final class TelxComponentImpl implements ComponentWithExtras {
    public final SessionComponentImpl sessionComponentImpl;

    public final TelxComponentImpl self = this;

    public Provider<Single> startProvider;

    public Provider<Telx> telxProvider;

    public Provider<TelxEndpoints> telxEndpointsProvider;

    public Provider<TelxSettings> telxSettingsProvider;

    public Provider<TelxSdkBridge> telxSdkBridgeProvider;

    public Provider<Function1<?, ?>> exceptionHandlerProvider;

    public Provider<Completable> identityListenerProvider;

    public Provider<Single> initializerProvider;

    public Provider<MParticleConfiguration> configurationProvider;

    public Provider<Set> initHooksProvider;

    public Provider<EventReceiverScope> eventReceiverScopeProvider;

    public Provider<EventReceiver> analyticsReceiverProvider;

    public Provider<SentryDelegate> sentryDelegateProvider;

    public Provider<EventReceiver> sentryReceiverProvider;

    public Provider<EventReceiver> prileroReceiverProvider;

    public Provider<Set<EventReceiver>> receiversProvider;

    public Provider<Set<EventHandlerRegistration>> registrationsProvider;

    public TelxComponentImpl(SessionComponentImpl sessionComponentImpl) {
      this.sessionComponentImpl = sessionComponentImpl;
      initialize();
    }

    public final void initialize() {
      SessionComponentImpl session = sessionComponentImpl;
      OneIdModule oneIdModule = session.oneIdModule;
      this.startProvider = () -> Single.just(session.sessionProvider.get());
      this.telxProvider = DoubleCheck.provider(
          TelxFactory.create(session.telxModule, startProvider));
      this.telxEndpointsProvider =
          TelxEndpointsFactory.create(session.telxModule, telxProvider);
      this.telxSettingsProvider =
          TelxSettingsFactory.create(session.telxModule, telxProvider);
      this.telxSdkBridgeProvider =
          TelxSdkBridgeFactory.create(session.telxModule, telxProvider);
      this.exceptionHandlerProvider = (Provider) ListenerFactory.create(oneIdModule, session.responseProvider);
      this.identityListenerProvider = (Provider) CompletableFactory.create(oneIdModule,
          session.requestProvider, session.serviceProvider, (Provider) FunctionFactory.create(oneIdModule));
      this.initializerProvider = ServiceProviderFactory.create(oneIdModule, session.applicationProvider,
          session.serviceProvider, (Provider) ClientIdFactory.create(session.coreDependenciesProvider.get()),
          (Provider) TokenFactory.create(session.coreDependenciesProvider.get()), identityListenerProvider);
      this.configurationProvider = ConfigHolderFactory.create(oneIdModule);
      this.initHooksProvider = () -> new LinkedHashSet<>(java.util.Arrays.asList(
          ProcessorListFactory.create(oneIdModule, session.applicationContextProvider,
              (Provider) session.appContextProvider, session.applicationProvider).get(),
          FunctionProviderFactory.create(oneIdModule, session.serviceProvider).get()));
      this.eventReceiverScopeProvider = DoubleCheck.provider(PipelineProviderFactory.create(oneIdModule,
          initializerProvider, configurationProvider, initHooksProvider, (Provider) exceptionHandlerProvider));
      this.analyticsReceiverProvider = ConnectionProviderFactory.create(oneIdModule, eventReceiverScopeProvider);
      this.sentryDelegateProvider = (Provider) ProcessorFactory.create(oneIdModule, session.serviceProvider);
      this.sentryReceiverProvider = DoubleCheck.provider(SourceFactory.create(oneIdModule,
          session.applicationProvider, session.serviceProvider, sentryDelegateProvider, exceptionHandlerProvider,
          (Provider) LabelFactory.create(session.coreDependenciesProvider.get()), session.sessionProvider,
          session.configurationDependenciesProvider));
      this.prileroReceiverProvider = DoubleCheck.provider(GatewayFactory.create(oneIdModule,
          session.applicationProvider, session.serviceProvider, (Provider) exceptionHandlerProvider));
      this.receiversProvider = () -> {
        Set<EventReceiver> receivers = new LinkedHashSet<>();
        receivers.add(session.datadogLogHandlerProvider.get());
        receivers.add(analyticsReceiverProvider.get());
        receivers.add(sentryReceiverProvider.get());
        receivers.add(prileroReceiverProvider.get());
        return Collections.unmodifiableSet(receivers);
      };
      this.registrationsProvider = DoubleCheck.provider(() -> {
        ServiceSubcomponent serviceSubcomponent = session.serviceProvider.get();
        Set<EventHandlerRegistration> registrations = new LinkedHashSet<>(
            MediaAnalyticsHandlers.INSTANCE.datadogEventHandlers(serviceSubcomponent.connectivityHelper()));
        registrations.addAll(InterceptorRegistry.INSTANCE.createInterceptors());
        registrations.addAll(serviceSubcomponent.applicationAttributes());
        registrations.addAll(EventHandlers.INSTANCE.createEventHandlers(serviceSubcomponent));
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
