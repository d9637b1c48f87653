/*
 * Static-only: EntityModule.buildList makes a raw List from an AppComponent2 and
 * DevelopmentFeatures. A null list throws NullPointerException.
 */
package app.di2;

import java.util.List;

import app.config3.DevelopmentFeatures;

import app.di.AppComponent2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListProviderFactory implements Factory {
  public static List  provideList(EntityModule instance, AppComponent2 appComponent, DevelopmentFeatures deviceInfo) {
    return Preconditions.checkNotNullFromProvides(instance.buildList(appComponent, deviceInfo));
  }
}
