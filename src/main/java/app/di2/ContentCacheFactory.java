/*
 * Builds a OneIdConfig by passing the debug environment settings and a String to
 * OneIdModule.createOneIdConfig, with a null check on the result.
 */
package app.di2;

import app.config3.DebugEnvironmentSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import oneid.OneIdConfig;

public final class ContentCacheFactory implements Factory<OneIdConfig> {
  public final OneIdModule module;

  public final Provider<DebugEnvironmentSettings> configProvider;

  /**
   * A bare String provider. The type alone does not say which string it supplies; that depends on
   * the provider passed in.
   */
  public final Provider<String> stringProvider;

  public ContentCacheFactory(OneIdModule module, Provider<DebugEnvironmentSettings> configProvider,
      Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public OneIdConfig get() {
    // Settings before the string, as the module method expects.
    return createOneIdConfig(module, configProvider.get(), stringProvider.get());
  }

  public static ContentCacheFactory create(OneIdModule module,
      Provider<DebugEnvironmentSettings> configProvider, Provider<String> stringProvider) {
    return new ContentCacheFactory(module, configProvider, stringProvider);
  }

  public static OneIdConfig createOneIdConfig(OneIdModule instance, DebugEnvironmentSettings config,
      String string) {
    return Preconditions.checkNotNullFromProvides(
        instance.createOneIdConfig(config, string));
  }
}
