/*
 * Supplies a Courier built by ArticleModule.provideCourier from a SessionComponent. get() reads
 * the session provider on each call and goes through the static provideConfig, which callers that
 * already hold the inputs can also call directly.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import courier.Courier;

import app.di.SessionComponent;

import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory {
  public final ArticleModule module;

  public final Provider<SessionComponent> sessionComponentProvider;

  public ConfigFactory(ArticleModule module,
      Provider<SessionComponent> sessionComponentProvider) {
    this.module = module;
    this.sessionComponentProvider = sessionComponentProvider;
  }

  @Override
  public Courier get() {
    return provideConfig(module, sessionComponentProvider.get());
  }

  public static ConfigFactory create(ArticleModule module,
      Provider<SessionComponent> sessionComponentProvider) {
    return new ConfigFactory(module, sessionComponentProvider);
  }

  public static Courier provideConfig(ArticleModule instance, SessionComponent sessionComponent) {
    // A null Courier makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCourier(sessionComponent));
  }
}
