/*
 * get() resolves the base ThemeConfiguration before the Optional and delegates to provideHelper,
 * whose result must be non-null. There is no module field, because the call goes through the
 * FeedThemeModule.ThemeProviders reference.
 */
package app.prinotia.injection;

import app.theme2.ThemeConfiguration;

import com.google.common.base.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces a ThemeConfiguration from another ThemeConfiguration plus a Guava Optional, through
 * FeedThemeModule.ThemeProviders.providePrinoTiaTheme.
 */
public final class HelperProviderFactory implements Factory<ThemeConfiguration> {
  public final Provider<ThemeConfiguration> firstProvider;

  /**
   * This is a raw Guava Optional with no type argument, so its contents are not type-checked here.
   * It may be absent, and what absence means is decided by providePrinoTiaTheme.
   */
  public final Provider<Optional> optionalProvider;

  public HelperProviderFactory(Provider<ThemeConfiguration> firstProvider,
      Provider<Optional> optionalProvider) {
    this.firstProvider = firstProvider;
    this.optionalProvider = optionalProvider;
  }

  @Override
  public ThemeConfiguration get() {
    return provideHelper(firstProvider.get(), optionalProvider.get());
  }

  public static HelperProviderFactory create(Provider<ThemeConfiguration> firstProvider,
      Provider<Optional> optionalProvider) {
    return new HelperProviderFactory(firstProvider, optionalProvider);
  }

  public static ThemeConfiguration provideHelper(ThemeConfiguration themeConfiguration,
      Optional optional) {
    return Preconditions.checkNotNullFromProvides(FeedThemeModule.ThemeProviders.providePrinoTiaTheme(themeConfiguration, optional));
  }
}
