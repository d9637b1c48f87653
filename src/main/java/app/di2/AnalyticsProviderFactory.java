package app.di2;

import android.app.Application;

import app.config3.ExpressiveComponentsFeatures;

import na0.f;

/**
 * Returns the ExpressiveComponentsFeatures built by StorageModule.provideFeatureStore from the
 * Application and AppSubcomponent.
 */
public abstract class AnalyticsProviderFactory implements na0.d {
  public static ExpressiveComponentsFeatures provideAnalytics(StorageModule instance,
      Application context, AppSubcomponent featureComponent) {
    return f.e(instance.provideFeatureStore(context, featureComponent));
  }
}
