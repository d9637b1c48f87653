package app.di;

import adloading.AdLoader;

import app.ads.AdRequestParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating AdLoader instances.
 */
public final class SubscriberFactory implements Factory {
  /**
   * Builds a banner AdLoader from request parameters and a session component. Both are resolved
   * again on each get().
   */
  public final AdsModule component;
  public final Provider<AdRequestParams> adRequestParamsProvider;
  public final Provider<SessionComponent> sessionComponentProvider;

  /**
   * Constructor for SubscriberFactory.
   *
   * @param component The AdsModule instance
   * @param adRequestParams The AdRequestParams provider
   * @param sessionComponent The SessionComponent provider
   */
  public SubscriberFactory(
      AdsModule component,
      Provider<AdRequestParams> adRequestParams,
      Provider<SessionComponent> sessionComponent) {
    this.component = component;
    this.adRequestParamsProvider = adRequestParams;
    this.sessionComponentProvider = sessionComponent;
  }

  @Override
  public AdLoader get() {
    // AdRequestParams comes before SessionComponent, both in provider resolution and in the module
    // call.
    return provideSubscriber(component, adRequestParamsProvider.get(),
        sessionComponentProvider.get());
  }

  /**
   * Creates a new instance of SubscriberFactory.
   *
   * @param component The AdsModule instance
   * @param adRequestParams The AdRequestParams provider
   * @param sessionComponent The SessionComponent provider
   * @return A new SubscriberFactory instance
   */
  public static SubscriberFactory create(
      AdsModule component,
      Provider<AdRequestParams> adRequestParams,
      Provider<SessionComponent> sessionComponent) {
    return new SubscriberFactory(component, adRequestParams, sessionComponent);
  }

  /**
   * Provides an AdLoader instance.
   *
   * @param instance The AdsModule instance
   * @param adRequestParams The AdRequestParams instance
   * @param sessionComponent The SessionComponent instance
   * @return The AdLoader instance
   */
  public static AdLoader provideSubscriber(
      AdsModule instance,
      AdRequestParams adRequestParams,
      SessionComponent sessionComponent) {
    // If the AdRequestParams provider is a MediaRequestFactory, each loader gets newly built
    // parameters rather than shared ones.
    return (AdLoader) Preconditions.checkNotNullFromProvides(
        instance.provideBannerAdLoader(adRequestParams, sessionComponent));
  }
}
