/*
 * Returns the Color from a ProviderHolder, and checkNotNullFromProvides throws when getColor gives
 * null.
 */
package app.di;

import app.settings.Color;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ColorFactory implements Factory {
  public static Color provideColor(ProviderHolder instance) {
    return (Color) Preconditions.checkNotNullFromProvides(instance.getColor());
  }
}
