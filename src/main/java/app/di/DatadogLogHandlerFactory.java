/*
 * Builds a DatadogLogHandler from an AppComponent2, a raw Single and a deferred provider through
 * DatadogModule.provideConfigurationStore. The AppComponent2 and the Single are resolved eagerly,
 * in that order, on every get(), while the third input is passed along as a provider object.
 * Nothing is cached, so every get() calls the module again.
 */
package app.di;

import datadog.logging.filter.DatadogLogHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Single;

public final class DatadogLogHandlerFactory implements Factory<DatadogLogHandler> {
  public final DatadogModule module;

  public final Provider<AppComponent2> provider;

  public final Provider<Single> provider2;

  /**
   * This is a raw Provider, and it is passed where a javax.inject.Provider is expected. That is
   * valid because dagger.internal.Provider extends javax.inject.Provider.
   */
  public final Provider provider3;

  public DatadogLogHandlerFactory(DatadogModule module, Provider<AppComponent2> provider,
      Provider<Single> provider2, Provider provider3) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static DatadogLogHandlerFactory create(DatadogModule module, Provider<AppComponent2> provider,
      Provider<Single> provider2, Provider provider3) {
    return new DatadogLogHandlerFactory(module, provider, provider2, provider3);
  }

  public static DatadogLogHandler provideDatadogLogHandler(DatadogModule instance, AppComponent2 appComponent2,
      Single single, javax.inject.Provider deferredProvider) {
    // Its get() is not called here, so the module may read deferredProvider later, after this call
    // has returned.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationStore(appComponent2, single, deferredProvider));
  }

  @Override
  public DatadogLogHandler get() {
    // The third provider is handed over as-is so its value is resolved lazily.
    return provideDatadogLogHandler(module, provider.get(), provider2.get(), provider3);
  }
}
