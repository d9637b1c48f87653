/*
 * Builds the AdRequestParams that dependency injection hands out. Each get() resolves the ad unit
 * ID, ad size, application, AppComponent2 and test settings from their providers, then asks
 * AdsModule to assemble the params from them. A null result from the module makes
 * checkNotNullFromProvides throw rather than pass null on. Nothing is cached here, so every get()
 * resolves the providers again and calls the module again.
 */
package app.di;

import android.app.Application;

import app.ads.AdRequestParams;

import adrequests.AdSize;

import app.config3.AdsTestSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating ad request parameters.
 */
public final class MediaRequestFactory implements Factory {
  public final AdsModule component;
  public final Provider<String> adUnitIdProvider;
  public final Provider<AdSize> adSizeProvider;
  public final Provider<Application> applicationProvider;
  public final Provider<AppComponent2> appComponentProvider;
  public final Provider<AdsTestSettings> testSettingsProvider;

  /**
   * The constructor only stores the providers and resolves none of them, so building the factory
   * builds no dependency; that work waits for get().
   */
  public MediaRequestFactory(
      AdsModule module,
      Provider<String> adUnitIdProvider,
      Provider<AdSize> adSizeProvider,
      Provider<Application> applicationProvider,
      Provider<AppComponent2> appComponentProvider,
      Provider<AdsTestSettings> testSettingsProvider) {
    this.component = module;
    this.adUnitIdProvider = adUnitIdProvider;
    this.adSizeProvider = adSizeProvider;
    this.applicationProvider = applicationProvider;
    this.appComponentProvider = appComponentProvider;
    this.testSettingsProvider = testSettingsProvider;
  }

  @Override
  public AdRequestParams get() {
    // Java evaluates the arguments left to right, so the ad unit ID is resolved first and the test
    // settings last. If any provider throws, the call stops before the module runs.
    return provideMediaRequest(
        component,
        adUnitIdProvider.get(),
        adSizeProvider.get(),
        applicationProvider.get(),
        appComponentProvider.get(),
        testSettingsProvider.get());
  }

  /**
   * Creates a new instance of MediaRequestFactory.
   */
  public static MediaRequestFactory create(
      AdsModule component,
      Provider<String> adUnitId,
      Provider<AdSize> adSize,
      Provider<Application> application,
      Provider<AppComponent2> appComponent,
      Provider<AdsTestSettings> testSettings) {
    // This does the same as the constructor; the argument order must match it, because several
    // providers share a shape, such as the string and application ones.
    return new MediaRequestFactory(
        component,
        adUnitId,
        adSize,
        application,
        appComponent,
        testSettings);
  }

  /**
   * Provides a configured AdRequestParams instance.
   *
   * @return The AdRequestParams instance
   */
  public static AdRequestParams provideMediaRequest(
      AdsModule module,
      String adUnitId,
      AdSize adSize,
      Application application,
      AppComponent2 appComponent,
      AdsTestSettings testSettings) {
    return (AdRequestParams) Preconditions.checkNotNullFromProvides(
        module.provideAdRequestParams(adUnitId, adSize, application, appComponent, testSettings));
  }
}
