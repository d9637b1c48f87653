package app.di;

import android.app.Application;

import app.cast.CastController;
import app.cast.CastManager;
import app.cast.CustomMediaPlayer;
import app.cast.EngineHolder;
import app.cast.NetworkConnectivity;
import app.cast.session.CastErrorHandler;
import app.cast.session.SessionErrorListener;
import app.castsource.CastSource;
import app.config3.CastSettings;
import app.lifecycle.AppLifecycle;
import cast.CastViewInflater;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import settingsmodel.ChangeRegionConfigurationRepository;
import settingsmodel.UserOnboardingRepository;

/**
 * Implementation of the cast session component (CastComponent, handed on as AppSessionComponent).
 * It holds no state of its own, only the builder and the component implementation.
 */
public abstract class DaggerCastComponent {

  /**
   * Returns a new builder on every call. The Application is the one the component's cast services
   * work in; each build() makes an independent component with its own memoized instances.
   */
  public static CastComponent.Builder builder(Application application) {
    return new Builder(Preconditions.checkNotNull(application));
  }

  public static final class Builder implements CastComponent.Builder {
    public final Application application;

    public Boolean castEnabled;

    public Builder(Application application) {
      this.application = application;
    }

    @Override
    public Builder castEnabled(boolean castEnabled) {
      this.castEnabled = castEnabled;
      return this;
    }

    /**
     * The flag is required: build() without castEnabled fails with IllegalStateException. A fresh
     * AppServicesModule2 is made per component.
     */
    @Override
    public CastComponent build() {
      Preconditions.checkBuilderRequirement(castEnabled, Boolean.class);
      return new CastComponentImpl(new AppServicesModule2(), application, castEnabled);
    }
  }

  /**
   * The error handler, settings, flag and cast state come from AppServicesModule2's factories,
   * each memoized, so every accessor hands out the one instance of this component.
   */
  public static final class CastComponentImpl implements CastComponent {
    private static final CastManager CAST_MANAGER = new CastManager() {
    };

    public final CastComponentImpl self = this;

    public Provider<Application> applicationProvider;

    public Provider<Boolean> castEnabledDefaultProvider;

    public Provider<AppLifecycle> appLifecycleProvider;

    public Provider<SessionErrorListener> sessionErrorListenerProvider;

    public Provider<CastErrorHandler> castErrorHandlerProvider;

    public Provider<CastSettings> castSettingsProvider;

    public Provider<Boolean> castEnabledProvider;

    public Provider<NetworkConnectivity> networkConnectivityProvider;

    public CastComponentImpl(AppServicesModule2 module, Application applicationParam,
        Boolean castEnabledParam) {
      initialize(module, applicationParam, castEnabledParam);
    }

    /**
     * Assignment order is a rule here: a provider must be assigned above any line that passes it
     * on. The lifecycle tracker is made at once, so that it counts the activities started from
     * here on (the error toast is shown only while one is started).
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppServicesModule2 module,
        final Application applicationParam,
        final Boolean castEnabledParam) {
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.castEnabledDefaultProvider = InstanceFactory.create(castEnabledParam);
      this.appLifecycleProvider = InstanceFactory.create(new AppLifecycle(applicationParam));
      Provider<SessionErrorListener> sessionErrorListenerFactory = SessionErrorListener::new;
      this.sessionErrorListenerProvider = DoubleCheck.provider(sessionErrorListenerFactory);
      this.castErrorHandlerProvider = DoubleCheck.provider(CastErrorHandlerFactory.create(module, applicationProvider, appLifecycleProvider, sessionErrorListenerProvider));
      // The stored setting defaults to the builder's flag; castEnabled() reads it once.
      this.castSettingsProvider = DoubleCheck.provider(CastSettingsFactory.create(module, applicationProvider, castEnabledDefaultProvider));
      this.castEnabledProvider = DoubleCheck.provider(BooleanFactory.create(module, castSettingsProvider));
      this.networkConnectivityProvider = DoubleCheck.provider(ApplicationFactory.create(module, applicationProvider));
    }

    @Override
    public CastErrorHandler castErrorHandler() {
      return castErrorHandlerProvider.get();
    }

    @Override
    public CastSettings castSettings() {
      return castSettingsProvider.get();
    }

    @Override
    public NetworkConnectivity networkConnectivity() {
      return networkConnectivityProvider.get();
    }

    @Override
    public boolean castEnabled() {
      return castEnabledProvider.get();
    }

    // The accessors below have no binding: no class in the tree plays these roles (their types are
    // named only by these accessors and their callers), and no run asks for them: castController goes
    // to ZalraTiaDependencies, which nothing reads it from, from home graphs that no screen builds
    // (feature.StabilityHolder's injector, app.home.feed.NavigatorFactory, HomeLayoutModule); castViewInflater
    // only to app.feed.LayoutModule, through SessionServiceFactory, which nothing builds; castSource,
    // secondaryCastSource, customMediaPlayer and engineHolder have no caller in the build. Each fails
    // when called, naming what is missing.

    @Override
    public CastSource castSource() {
      throw missingBinding("CastSource");
    }

    @Override
    public CastSource secondaryCastSource() {
      throw missingBinding("CastSource");
    }

    @Override
    public CastController castController() {
      throw missingBinding("CastController");
    }

    /** CastManager declares no member of its own, so one instance serves every screen. */
    @Override
    public CastManager castManager() {
      return CAST_MANAGER;
    }

    @Override
    public CastViewInflater castViewInflater() {
      throw missingBinding("CastViewInflater");
    }

    @Override
    public ChangeRegionConfigurationRepository changeRegionConfigurationRepository() {
      throw missingBinding("ChangeRegionConfigurationRepository");
    }

    @Override
    public UserOnboardingRepository userOnboardingRepository() {
      throw missingBinding("UserOnboardingRepository");
    }

    @Override
    public CustomMediaPlayer customMediaPlayer() {
      throw missingBinding("CustomMediaPlayer");
    }

    @Override
    public EngineHolder engineHolder() {
      throw missingBinding("EngineHolder");
    }

    private static UnsupportedOperationException missingBinding(String type) {
      return new UnsupportedOperationException("No binding for " + type + " in the cast component");
    }
  }
}
