/*
 * Supplies a ThemeProvider from ProviderHolder.newThemeProvider, which constructs a new one on
 * each call, so every get yields a separate instance. The null check throws NullPointerException
 * on a null result.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import providers.ThemeProvider;

public final class ThemeFactory implements Factory {
  public final ProviderHolder holder;

  public ThemeFactory(ProviderHolder holder) {
    this.holder = holder;
  }

  @Override
  public ThemeProvider get() {
    return provideTheme(holder);
  }

  public static ThemeFactory create(ProviderHolder holder) {
    return new ThemeFactory(holder);
  }

  public static ThemeProvider provideTheme(ProviderHolder holder) {
    return Preconditions.checkNotNullFromProvides(holder.newThemeProvider());
  }
}
