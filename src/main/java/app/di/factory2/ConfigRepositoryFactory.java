/*
 * Produces a ListStyle from one LayoutArguments through Banner.createListStyle. Its return type
 * matches ActivityPresenterFactory's listStyleProvider, and its input type is what
 * RepositoryFactory2 returns.
 */
package app.di.factory2;

import app.zalratia.LayoutArguments;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigRepositoryFactory implements Factory {
  public final Banner module;

  /**
   * Despite its name, this supplies the LayoutArguments handed to createListStyle.
   */
  public final Provider<LayoutArguments> sessionProvider;

  public ConfigRepositoryFactory(Banner module,
      Provider<LayoutArguments> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static ConfigRepositoryFactory create(Banner module,
      Provider<LayoutArguments> sessionProvider) {
    return new ConfigRepositoryFactory(module, sessionProvider);
  }

  /**
   * Derives the ListStyle from the LayoutArguments alone. The result passes through checkNotNullFromProvides.
   */
  public static ListStyle provideConfigRepository(Banner instance, LayoutArguments session) {
    return Preconditions.checkNotNullFromProvides(instance.createListStyle(session));
  }

  @Override
  public ListStyle get() {
    // Resolves the LayoutArguments on each call, and this factory keeps no ListStyle between
    // calls.
    return provideConfigRepository(module, sessionProvider.get());
  }
}
