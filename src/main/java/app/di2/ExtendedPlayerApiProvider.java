package app.di2;

import com.evtetec.api.unison.ExtendedPlayerApi;

import network.retrofit.RetrofitClient;

import na0.f;

public abstract class ExtendedPlayerApiProvider implements na0.d {
  /**
   * Static only; creates the ExtendedPlayerApi from a RetrofitClient supplied by the caller.
   */
  public static ExtendedPlayerApi provideExtendedPlayerApi(
      EntityModule instance, RetrofitClient retrofitClient) {
    return f.e(instance.provideExtendedPlayerApi(retrofitClient));
  }
}
