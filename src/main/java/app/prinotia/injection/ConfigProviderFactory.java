/*
 * Each get() pulls the ColorTokens provider before the StringHelper provider, then delegates to
 * the static provideConfig, which rejects a null ScreenFactory. Because provideConfig is static, a
 * caller that already holds both values can skip the providers.
 */
package app.prinotia.injection;

import tokens.ColorTokens;
import app.ui.common.ScreenFactory;
import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the ScreenFactory from PrinoTiaModule2.createFeedStyle, using the ColorTokens and
 * StringHelper providers.
 */
public final class ConfigProviderFactory implements Factory<ScreenFactory> {
  public final PrinoTiaModule2 module;

  public final Provider<ColorTokens> firstProvider;

  public final Provider<StringHelper> secondProvider;

  public ConfigProviderFactory(PrinoTiaModule2 module,
      Provider<ColorTokens> firstProvider, Provider<StringHelper> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ScreenFactory get() {
    // Java evaluates arguments left to right, so firstProvider is resolved before secondProvider;
    // if the first one throws, the StringHelper is never requested.
    return provideConfig(module, firstProvider.get(), secondProvider.get());
  }

  public static ConfigProviderFactory create(PrinoTiaModule2 module,
      Provider<ColorTokens> firstProvider, Provider<StringHelper> secondProvider) {
    return new ConfigProviderFactory(module, firstProvider, secondProvider);
  }

  public static ScreenFactory provideConfig(PrinoTiaModule2 instance,
      ColorTokens colorTokens, StringHelper stringHelper) {
    return Preconditions.checkNotNullFromProvides(instance.createFeedStyle(colorTokens, stringHelper));
  }
}
