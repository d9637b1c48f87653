/*
 * Builds a BrowseLandingApi from a RetrofitClient through the BrowseModule's
 * provideBrowseLandingApi, and throws a NullPointerException if that returns null.
 */
package app.di2;

import com.evtetec.api.unison.BrowseLandingApi;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BrowseLandingApiProvider implements Factory {
  public static BrowseLandingApi provideBrowseLandingApi(
      BrowseModule instance, RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseLandingApi(retrofitClient));
  }
}
