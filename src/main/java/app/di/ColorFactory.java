package app.di;

import app.settings.Color;

public abstract class ColorFactory implements na0.d {
  /**
   * Abstract and stateless. The color is read from the holder on each call.
   */
  public static Color provideColor(ProviderHolder instance) {
    return (Color) na0.f.e(instance.getColor());
  }
}
