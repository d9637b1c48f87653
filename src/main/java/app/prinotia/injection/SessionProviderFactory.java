/*
 * Takes a CustomTheme in and gives a CustomTheme out: get() resolves the injected theme, passes it
 * to provideCustomTheme and returns the non-null result. PresenterProviderFactory and
 * ViewModelProviderFactory take a CustomTheme as their ninth input.
 */
package app.prinotia.injection;

import theme.CustomTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Passes an injected CustomTheme through FeedThemeModule.ThemeProviders.provideCustomTheme. No module field is
 * held because that static instance is used.
 */
public final class SessionProviderFactory implements Factory<CustomTheme> {
  public final Provider<CustomTheme> provider;

  public SessionProviderFactory(Provider<CustomTheme> provider) {
    this.provider = provider;
  }

  @Override
  public CustomTheme get() {
    return provideSession(provider.get());
  }

  public static SessionProviderFactory create(Provider<CustomTheme> provider) {
    return new SessionProviderFactory(provider);
  }

  public static CustomTheme provideSession(CustomTheme theme) {
    // A null from provideCustomTheme becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(FeedThemeModule.ThemeProviders.provideCustomTheme(theme));
  }
}
