package app.di;

import app.cards2.subtitle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating subtitle instances from a subtitle and its configuration.
 */
public final class ResultFactory implements Factory {
  /**
   * The result has the same type as its first input: a subtitle goes in with its Config, and a
   * subtitle comes out.
   */
  public final ComponentModule component;
  public final Provider<subtitle> subtitleProvider;
  public final Provider<subtitle.Config> configProvider;

  public ResultFactory(
      ComponentModule component,
      Provider<subtitle> subtitle,
      Provider<subtitle.Config> config) {
    this.component = component;
    this.subtitleProvider = subtitle;
    this.configProvider = config;
  }

  @Override
  public subtitle get() {
    // The subtitle is obtained before its Config, following argument order.
    return provideResult(component, subtitleProvider.get(), configProvider.get());
  }

  /**
   * Creates a new instance of ResultFactory.
   *
   * @param component The ComponentModule instance
   * @param subtitle The subtitle provider
   * @param config The configuration provider
   * @return A new ResultFactory instance
   */
  public static ResultFactory create(
      ComponentModule component,
      Provider<subtitle> subtitle,
      Provider<subtitle.Config> config) {
    return new ResultFactory(component, subtitle, config);
  }

  /**
   * Provides a subtitle result instance.
   *
   * @param instance The ComponentModule instance
   * @param subtitle The subtitle instance
   * @param config The configuration instance
   * @return The subtitle result instance
   */
  public static subtitle provideResult(
      ComponentModule instance,
      subtitle subtitle,
      subtitle.Config config) {
    // Delegates to createComponentCatalog. Nothing here requires the returned subtitle to be the
    // instance passed in.
    return (subtitle) Preconditions.checkNotNullFromProvides(
        instance.createComponentCatalog(subtitle, config));
  }
}
