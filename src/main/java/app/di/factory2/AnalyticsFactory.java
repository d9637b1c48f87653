/*
 * Produces a PersonalizationMessaging by passing one resolved StringHelper to
 * Banner.createPersonalizationMessaging. get() resolves the provider and delegates to the static
 * provideAnalytics, which adds the null check.
 */
package app.di.factory2;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import messaging.PersonalizationMessaging;

import helpers.StringHelper;

public final class AnalyticsFactory implements Factory {
  public final Banner module;

  public final Provider<StringHelper> eventProvider;

  public AnalyticsFactory(Banner module, Provider<StringHelper> eventProvider) {
    this.module = module;
    this.eventProvider = eventProvider;
  }

  public static AnalyticsFactory create(Banner module,
      Provider<StringHelper> eventProvider) {
    return new AnalyticsFactory(module, eventProvider);
  }

  /**
   * The StringHelper goes straight to the module method. The result passes through checkNotNullFromProvides.
   */
  public static PersonalizationMessaging provideAnalytics(Banner instance, StringHelper event) {
    // A null from createPersonalizationMessaging becomes a NullPointerException here rather than a
    // null result.
    return Preconditions.checkNotNullFromProvides(instance.createPersonalizationMessaging(event));
  }

  @Override
  public PersonalizationMessaging get() {
    // The StringHelper provider is asked again on every call.
    return provideAnalytics(module, eventProvider.get());
  }
}
