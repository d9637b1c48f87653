package app.di;

import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for providing the banner ad unit ID.
 */
public final class NameFactory implements Factory {
  /**
   * Builds a String ad unit ID. Apart from the module, the StringHelper is the only input.
   */
  public final AdsModule component;
  public final Provider<StringHelper> requestProvider;

  /**
   * Constructor for NameFactory.
   *
   * @param component The AdsModule instance
   * @param request The StringHelper provider
   */
  public NameFactory(AdsModule component,
      Provider<StringHelper> request) {
    this.component = component;
    this.requestProvider = request;
  }

  @Override
  public String get() {
    return provideName(component, requestProvider.get());
  }

  /**
   * Creates a new NameFactory instance.
   *
   * @param component The AdsModule instance
   * @param request The StringHelper provider
   * @return A new NameFactory instance
   */
  public static NameFactory create(AdsModule component,
      Provider<StringHelper> request) {
    return new NameFactory(component, request);
  }

  /**
   * Provides the banner ad unit ID.
   *
   * @param instance The AdsModule instance
   * @param stringHelper The StringHelper instance
   * @return The banner ad unit ID
   */
  public static String provideName(AdsModule instance, StringHelper stringHelper) {
    // The helper is resolved on each get() and handed to getBannerAdUnitId, so each call may read
    // a fresh value.
    return (String) Preconditions.checkNotNullFromProvides(
        instance.getBannerAdUnitId(stringHelper));
  }
}
