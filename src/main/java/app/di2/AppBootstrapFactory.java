package app.di2;

import android.app.Application;

import weather.ActivityModule2;
import weather.ConsentValue;
import weather.DssSessionHandler;

import dagger.internal.Provider;

import na0.f;

/**
 * Yields an ActivityModule2, made by the module's provideWeatherRepository from the application, a
 * consent value and a session handler.
 */
public final class AppBootstrapFactory implements na0.d {
  public final ApplicationModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<ConsentValue> consentValueProvider;

  public final Provider<DssSessionHandler> dssSessionHandlerProvider;

  public AppBootstrapFactory(
      ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<ConsentValue> consentValueProvider,
      Provider<DssSessionHandler> dssSessionHandlerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.consentValueProvider = consentValueProvider;
    this.dssSessionHandlerProvider = dssSessionHandlerProvider;
  }

  public static AppBootstrapFactory create(
      ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<ConsentValue> consentValueProvider,
      Provider<DssSessionHandler> dssSessionHandlerProvider) {
    return new AppBootstrapFactory(
        module, applicationProvider, consentValueProvider, dssSessionHandlerProvider);
  }

  /**
   * The ConsentValue parameter is named locationConsent. It is passed through as the second
   * argument and is not inspected here.
   */
  public static ActivityModule2 provideAppBootstrap(
      ApplicationModule instance,
      Application application,
      ConsentValue locationConsent,
      DssSessionHandler dssSessionHandler) {
    return f.e(
        instance.provideWeatherRepository(application, locationConsent, dssSessionHandler));
  }

  @Override
  public ActivityModule2 get() {
    // The providers resolve in declaration order: application, consent, then session handler.
    return provideAppBootstrap(
        module,
        applicationProvider.get(),
        consentValueProvider.get(),
        dssSessionHandlerProvider.get());
  }
}
