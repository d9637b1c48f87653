/*
 * Returns the holder's Theme, and checkNotNullFromProvides throws when getTheme gives null instead
 * of a value.
 */
package app.di;

import app.settings.Theme;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ThemeFactory implements Factory {
  public static Theme provideTheme(ProviderHolder instance) {
    return (Theme) Preconditions.checkNotNullFromProvides(instance.getTheme());
  }
}
