package app.di2;

import java.util.List;

import app.config3.DevelopmentFeatures;

import app.di.AppComponent2;

import na0.f;

/**
 * Static-only. The returned List is raw, so its element type is unchecked.
 */
public abstract class ListProviderFactory implements na0.d {
  public static List  provideList(EntityModule instance, AppComponent2 appComponent, DevelopmentFeatures deviceInfo) {
    return f.e(instance.buildList(appComponent, deviceInfo));
  }
}
