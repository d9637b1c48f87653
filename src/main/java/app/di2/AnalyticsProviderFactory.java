/*
 * Static-only provider: it asks StorageModule.provideFeatureStore for a store built from the
 * Application and an AppSubcomponent, and returns that store as ExpressiveComponentsFeatures.
 */
package app.di2;

import android.app.Application;

import app.config3.ExpressiveComponentsFeatures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AnalyticsProviderFactory implements Factory {
  public static ExpressiveComponentsFeatures provideAnalytics(StorageModule instance,
      Application context, AppSubcomponent featureComponent) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureStore(context, featureComponent));
  }
}
