package app.di2;

import com.evtetec.api.unison.BrowseLandingApi;

import network.retrofit.RetrofitClient;

import na0.f;

public abstract class BrowseLandingApiProvider implements na0.d {
  /**
   * Static only; builds the BrowseLandingApi from a RetrofitClient supplied by the caller.
   */
  public static BrowseLandingApi provideBrowseLandingApi(
      BrowseModule instance, RetrofitClient retrofitClient) {
    return f.e(instance.provideBrowseLandingApi(retrofitClient));
  }
}
