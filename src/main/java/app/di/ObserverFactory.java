package app.di;

import app.cards.PhotoDeepLinkFactory;

import app.cards2.subtitle;

import app.content.ContentConfiguration;

import images.ImageResourceIdProvider;

import app.privacy.PrivacyConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for creating the deep link router.
 */
public final class ObserverFactory implements Factory {
  /**
   * Builds the deep link router, typed as subtitle, from a session component, an image ID source,
   * a photo deep link factory, and privacy and content configurations.
   */
  public final ComponentModule component;
  /**
   * The same SessionComponent type that SubscriberFactory takes.
   */
  public final Provider<SessionComponent> sessionComponentProvider;
  public final Provider<ImageResourceIdProvider> imageResourceIdProviderProvider;
  public final Provider<PhotoDeepLinkFactory> photoDeepLinkFactoryProvider;
  public final Provider<PrivacyConfiguration> privacyConfigurationProvider;
  public final Provider<ContentConfiguration> contentConfigurationProvider;
  
  public ObserverFactory(ComponentModule component,
      Provider<SessionComponent> sessionComponent,
      Provider<ImageResourceIdProvider> imageProvider,
      Provider<PhotoDeepLinkFactory> photoFactory,
      Provider<PrivacyConfiguration> privacyConfig,
      Provider<ContentConfiguration> contentConfig) {
    this.component = component;
    this.sessionComponentProvider = sessionComponent;
    this.imageResourceIdProviderProvider = imageProvider;
    this.photoDeepLinkFactoryProvider = photoFactory;
    this.privacyConfigurationProvider = privacyConfig;
    this.contentConfigurationProvider = contentConfig;
  }

  @Override
  public subtitle get() {
    // All five providers are resolved in listed order on each get(). If one throws, the later ones
    // are not resolved and the module is not called.
    return provideObserver(
        component,
        sessionComponentProvider.get(),
        imageResourceIdProviderProvider.get(),
        photoDeepLinkFactoryProvider.get(),
        privacyConfigurationProvider.get(),
        contentConfigurationProvider.get()
    );
  }

  /**
   * Creates a new ObserverFactory instance.
   *
   * @param component ComponentModule instance
   * @param sessionComponent SessionComponent provider
   * @param imageResourceIdProvider ImageResourceIdProvider provider
   * @param photoDeepLinkFactory PhotoDeepLinkFactory provider
   * @param privacyConfiguration PrivacyConfiguration provider
   * @param contentConfiguration ContentConfiguration provider
   * @return A new ObserverFactory instance
   */
  public static ObserverFactory create(
      ComponentModule component,
      Provider<SessionComponent> sessionComponent,
      Provider<ImageResourceIdProvider> imageResourceIdProvider,
      Provider<PhotoDeepLinkFactory> photoDeepLinkFactory,
      Provider<PrivacyConfiguration> privacyConfiguration,
      Provider<ContentConfiguration> contentConfiguration) {
    return new ObserverFactory(
        component,
        sessionComponent,
        imageResourceIdProvider,
        photoDeepLinkFactory,
        privacyConfiguration,
        contentConfiguration);
  }

  /**
   * Provides a subtitle instance.
   *
   * @param instance The ComponentModule instance
   * @param session The SessionComponent instance
   * @param provider The ImageResourceIdProvider instance
   * @param factory The PhotoDeepLinkFactory instance
   * @param privacy The PrivacyConfiguration instance
   * @param content The ContentConfiguration instance
   * @return The subtitle instance
   */
  public static subtitle provideObserver(
      ComponentModule instance,
      SessionComponent session,
      ImageResourceIdProvider provider,
      PhotoDeepLinkFactory factory,
      PrivacyConfiguration privacy,
      ContentConfiguration content) {
    // Arguments reach provideDeepLinkRouter in the order received. Every parameter has a distinct
    // type, so a misordered call fails to compile.
    return (subtitle) Preconditions.checkNotNullFromProvides(
        instance.provideDeepLinkRouter(session, provider, factory, privacy, content));
  }
}
