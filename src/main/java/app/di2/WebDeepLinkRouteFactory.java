/*
 * Holds one static method that builds a WebDeepLinkServiceConfiguration from the WebDeepLinkApi
 * and the AppComponent through WebDeepLinkModule.provideWebDeepLinkRepository, throwing
 * NullPointerException on a null result.
 */
package app.di2;

import com.evtetec.api.unison.WebDeepLinkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WebDeepLinkRouteFactory implements Factory<WebDeepLinkServiceConfiguration> {
  public static WebDeepLinkServiceConfiguration provideWebDeepLinkRoute(WebDeepLinkModule instance,
      WebDeepLinkApi webDeepLinkApi, AppComponent appConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebDeepLinkRepository(webDeepLinkApi, appConfig));
  }
}
