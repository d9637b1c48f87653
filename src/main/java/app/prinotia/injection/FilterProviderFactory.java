/*
 * Keeps no module instance. get() resolves the injected SortMenuTheme and hands it on, and the
 * output is null-checked before it is returned. ViewModelProviderFactory takes a SortMenuTheme as
 * its tenth input.
 */
package app.prinotia.injection;

import sortmenu.SortMenuTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Routes an injected SortMenuTheme through FeedThemeModule.ThemeProviders.provideSortMenuTheme. The input and the result
 * share the SortMenuTheme type.
 */
public final class FilterProviderFactory implements Factory<SortMenuTheme> {
  public final Provider<SortMenuTheme> provider;

  public FilterProviderFactory(Provider<SortMenuTheme> provider) {
    this.provider = provider;
  }

  @Override
  public SortMenuTheme get() {
    return provideFilter(provider.get());
  }

  public static FilterProviderFactory create(Provider<SortMenuTheme> provider) {
    return new FilterProviderFactory(provider);
  }

  public static SortMenuTheme provideFilter(SortMenuTheme filter) {
    // A null theme from provideSortMenuTheme throws here, so consumers of this factory never
    // receive null.
    return Preconditions.checkNotNullFromProvides(FeedThemeModule.ThemeProviders.provideSortMenuTheme(filter));
  }
}
