/*
 * Supplies the CustomTheme from getCustomThemeConfiguration on an ExtendedPlayerDependencies
 * instance. get delegates to the static provideRepositoryConfig, so both paths share the null
 * check. Nothing is cached, so each get reads the current value.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import theme.CustomTheme;

public final class RepositoryConfigFactory implements Factory {
  public final ExtendedPlayerDependencies module;

  public RepositoryConfigFactory(ExtendedPlayerDependencies module) {
    this.module = module;
  }

  @Override
  public CustomTheme get() {
    return provideRepositoryConfig(module);
  }

  public static RepositoryConfigFactory create(ExtendedPlayerDependencies module) {
    return new RepositoryConfigFactory(module);
  }

  /**
   * Throws NullPointerException when getCustomThemeConfiguration returns null.
   */
  public static CustomTheme provideRepositoryConfig(ExtendedPlayerDependencies instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCustomThemeConfiguration());
  }
}
