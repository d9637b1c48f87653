package app.di;

import android.app.Application;

import adrequests.AdSize;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for providing the application ad size.
 */
public final class AppConfigFactory implements Factory {
  /**
   * Produces an AdSize from the Application. The Application provider is resolved on every get().
   */
  public final AppModule component;
  public final Provider<Application> requestProvider;

  /**
   * Constructor for AppConfigFactory.
   *
   * @param component The AppModule instance
   * @param request The Application provider
   */
  public AppConfigFactory(AppModule component, Provider<Application> request) {
    this.component = component;
    this.requestProvider = request;
  }

  @Override
  public AdSize get() {
    return provideAppConfig(component, requestProvider.get());
  }

  /**
   * Creates a new instance of AppConfigFactory.
   *
   * @param component The AppModule instance
   * @param request The Application provider
   * @return A new AppConfigFactory instance
   */
  public static AppConfigFactory create(AppModule component, 
      Provider<Application> request) {
    return new AppConfigFactory(component, request);
  }

  /**
   * Provides the AdSize for the application.
   *
   * @param instance The AppModule instance
   * @param application The Application instance
   * @return The AdSize
   */
  public static AdSize provideAppConfig(
      AppModule instance, 
      Application application) {
    // Delegates to getAdSize. MediaRequestFactory takes an AdSize provider, which this factory can
    // supply.
    return (AdSize) Preconditions.checkNotNullFromProvides(
        instance.getAdSize(application));
  }
}
