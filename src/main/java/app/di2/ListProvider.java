package app.di2;

import app.config3.DevelopmentFeatures;

import app.di.AppComponent2;

import java.util.List;

import na0.f;

public abstract class ListProvider implements na0.d {
  /**
   * Returns a raw List from the module; its element type is not fixed here, so callers must cast.
   */
  public static List provideList(
      EntityModule instance,
      AppComponent2 appComponent,
      DevelopmentFeatures developmentFeatures) {
    return f.e(instance.provideList(appComponent, developmentFeatures));
  }
}
