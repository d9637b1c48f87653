package app.di2;

import com.evtetec.api.unison.WebDeepLinkApi;

import na0.d;
import na0.f;

/**
 * Abstract holder. The static provideWebDeepLinkRoute builds the WebDeepLinkServiceConfiguration
 * from the WebDeepLinkApi and the AppComponent.
 */
public abstract class WebDeepLinkRouteFactory implements d<WebDeepLinkServiceConfiguration> {
  public static WebDeepLinkServiceConfiguration provideWebDeepLinkRoute(WebDeepLinkModule instance,
      WebDeepLinkApi webDeepLinkApi, AppComponent appConfig) {
    return f.e(instance.provideWebDeepLinkRepository(webDeepLinkApi, appConfig));
  }
}
