/*
 * Returns the raw List that the EntityModule's provideList makes from an AppComponent2 and
 * DevelopmentFeatures, and throws a NullPointerException if the module returns null.
 */
package app.di2;

import app.config3.DevelopmentFeatures;

import app.di.AppComponent2;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListProvider implements Factory {
  public static List provideList(
      EntityModule instance,
      AppComponent2 appComponent,
      DevelopmentFeatures developmentFeatures) {
    return Preconditions.checkNotNullFromProvides(instance.provideList(appComponent, developmentFeatures));
  }
}
