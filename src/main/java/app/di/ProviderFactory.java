package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import images.ImageResourceIdProvider;

/**
 * Factory class for providing an ImageResourceIdProvider instance.
 */
public final class ProviderFactory implements Factory {
  /**
   * Supplies the ImageResourceIdProvider that both ClientFactory and ObserverFactory take. It
   * depends only on the module.
   */
  public final AppModule component;

  /**
   * Constructor for ProviderFactory.
   *
   * @param component The AppModule instance
   */
  public ProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public ImageResourceIdProvider get() {
    return provideProvider(component);
  }

  /**
   * Creates a new instance of ProviderFactory.
   *
   * @param component The AppModule instance
   * @return A new ProviderFactory instance
   */
  public static ProviderFactory create(AppModule component) {
    return new ProviderFactory(component);
  }

  /**
   * Provides an ImageResourceIdProvider instance.
   *
   * @param instance The AppModule instance
   * @return The ImageResourceIdProvider instance
   */
  public static ImageResourceIdProvider provideProvider(AppModule instance) {
    // Each call asks the module again, so any sharing of one instance happens there.
    return (ImageResourceIdProvider) Preconditions.checkNotNullFromProvides(
        instance.getImageResourceIdProvider());
  }
}
