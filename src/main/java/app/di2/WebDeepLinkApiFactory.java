package app.di2;

import com.evtetec.api.unison.WebDeepLinkApi;

import network.retrofit.RetrofitClient;

import na0.d;
import na0.f;

/**
 * Abstract with no fields. Only the static provideWebDeepLinkApi is reachable, and it takes an
 * already resolved RetrofitClient.
 */
public abstract class WebDeepLinkApiFactory implements d<WebDeepLinkApi> {
  public static WebDeepLinkApi provideWebDeepLinkApi(WebDeepLinkModule instance,
      RetrofitClient retrofitClient) {
    return f.e(instance.provideWebDeepLinkApi(retrofitClient));
  }
}
