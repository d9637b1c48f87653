/*
 * Supplies a Theme that ContentViewSource builds from another Theme and a boolean flag. get()
 * fetches both from providers and hands them to provideConfig, which rejects a null result.
 */
package app.home.feed;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import layout.Theme;

public final class ConfigFactory implements Factory<Theme> {
  private final ContentViewSource module;

  private final Provider<Theme> themeProvider;

  private final Provider<Boolean> enabledProvider;

  public ConfigFactory(ContentViewSource module, Provider<Theme> themeProvider,
      Provider<Boolean> enabledProvider) {
    this.module = module;
    this.themeProvider = themeProvider;
    this.enabledProvider = enabledProvider;
  }

  public static ConfigFactory create(ContentViewSource module, Provider<Theme> themeProvider,
      Provider<Boolean> enabledProvider) {
    return new ConfigFactory(module, themeProvider, enabledProvider);
  }

  /**
   * The Theme from themeProvider goes in as createConfig's first argument. What get() yields is
   * the module's return value, not that input.
   */
  public static Theme provideConfig(ContentViewSource instance, Theme override, boolean enabled) {
    return Preconditions.checkNotNullFromProvides(instance.createConfig(override, enabled));
  }

  @Override public Theme get() {
    return provideConfig(module, themeProvider.get(), enabledProvider.get());
  }
}
