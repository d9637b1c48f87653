package app.di;

import app.settings.Theme;

public abstract class ThemeFactory implements na0.d {
  /**
   * Abstract and stateless. The theme is read from the holder on each call.
   */
  public static Theme provideTheme(ProviderHolder instance) {
    return (Theme) na0.f.e(instance.getTheme());
  }
}
