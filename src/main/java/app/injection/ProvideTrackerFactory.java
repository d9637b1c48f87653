/*
 * Produces a WebViewChromeClient by passing an ActivityHelper to the module's
 * provideWebViewChromeClient. get resolves the helper and delegates to the static provideTracker.
 * checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import web.WebViewChromeClient;

import activityhelper.ActivityHelper;

public final class ProvideTrackerFactory implements Factory {
  public final ComponentComposeModule module;

  /**
   * Yields the ActivityHelper argument. It is read again on every get rather than stored.
   */
  public final Provider<ActivityHelper> webViewChromeHelperProvider;

  public ProvideTrackerFactory(
      ComponentComposeModule module, Provider<ActivityHelper> webViewChromeHelperProvider) {
    this.module = module;
    this.webViewChromeHelperProvider = webViewChromeHelperProvider;
  }

  @Override
  public WebViewChromeClient get() {
    return provideTracker(module, webViewChromeHelperProvider.get());
  }

  /**
   * Stores the arguments only.
   */
  public static ProvideTrackerFactory create(
      ComponentComposeModule module, Provider<ActivityHelper> webViewChromeHelperProvider) {
    return new ProvideTrackerFactory(module, webViewChromeHelperProvider);
  }

  public static WebViewChromeClient provideTracker(
      ComponentComposeModule instance, ActivityHelper webViewChromeHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebViewChromeClient(webViewChromeHelper));
  }
}
