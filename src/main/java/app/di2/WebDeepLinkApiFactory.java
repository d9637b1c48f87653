/*
 * Holds one static method that passes a RetrofitClient to WebDeepLinkModule.provideWebDeepLinkApi
 * and returns the API, throwing NullPointerException if the module returns null.
 */
package app.di2;

import com.evtetec.api.unison.WebDeepLinkApi;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WebDeepLinkApiFactory implements Factory<WebDeepLinkApi> {
  public static WebDeepLinkApi provideWebDeepLinkApi(WebDeepLinkModule instance,
      RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebDeepLinkApi(retrofitClient));
  }
}
