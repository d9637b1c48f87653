package app.di2;

import com.evtetec.libupdate.api.UpdateVersionApi;

import network.retrofit.RetrofitClient;

import na0.f;

public abstract class UpdateVersionApiProvider implements na0.d {
  /**
   * Static only; the caller must supply the RetrofitClient.
   */
  public static UpdateVersionApi provideUpdateVersionApi(
      UpdateVersionModule instance, RetrofitClient retrofitClient) {
    return f.e(instance.provideUpdateVersionApi(retrofitClient));
  }
}
